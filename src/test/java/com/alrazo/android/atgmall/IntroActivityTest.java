/*
 * Robolectric tests for the launch screen. Each test fakes the active network through the
 * ConnectivityManager shadow, builds IntroActivity, and moves the main looper's clock forward to
 * check what the activity starts, shows or sends. Online launches are expected to hand off to
 * NewMainActivity at about three seconds, passing a push address on as the url extra, while
 * offline launches show a dialog instead. The last test runs a MockWebServer on the address named
 * by the atgmall.api.url property and checks the push-token POST a launch is expected to make.
 */
package com.alrazo.android.atgmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alrazo.android.atgmall.Util.ServerApiAdapter;
import com.alrazo.android.atgmall.Util.SharedPreUtil;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Null clears the active network, which the activity is expected to read as offline; any other
     * value installs a connected NetworkInfo of that ConnectivityManager type.
     */
    private void setNetwork(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Moves the main looper's fake clock forward, running each task posted with a delay that falls
     * inside the span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void onlineLaunchHandsOffToMainScreenAfterSplash() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        // setup() moves the clock on a few ms after goWeb posts the hand-off
        idleFor(2900);
        // At 2900 ms plus setup's few ms the hand-off is still pending; the next 100 ms passes the
        // 3000 ms mark and it fires.
        assertNull(shadowOf(intro).getNextStartedActivity());
        idleFor(100);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // A plain launch carries no url extra, so NewMainActivity falls back to the address stored
        // in the preferences.
        assertFalse(next.hasExtra("url"));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void pauseAndResumeDuringSplashHandsOffOnce() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();

        idleFor(1000);
        // Pausing and resuming in the middle of the splash must not queue a second hand-off.
        controller.pause().resume();
        idleFor(3000);
        IntroActivity intro = controller.get();
        assertEquals(NewMainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so null here means exactly one start was
        // recorded.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void pushLaunchForwardsItsUrl() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // The push launch carries aza_push_url; the test expects the same value to arrive under
        // the key url.
        Intent launch = new Intent(context, IntroActivity.class).putExtra("aza_push_url", "https://shop.example/event");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();

        idleFor(3000);
        assertEquals("https://shop.example/event", shadowOf(intro).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void offlineLaunchShowsNetworkDialogWhoseButtonCloses() {
        // With no active network the launch is expected to stop at the dialog rather than schedule
        // the hand-off.
        setNetwork(null);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("네트워크", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("네트워크에 일시적으로 접근하지 못했습니다. 네트워크 확인 후 다시 시도해 주세요.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("확인", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(intro.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clock runs past the splash delay after the click to show that closing is not
        // followed by a hand-off.
        idleFor(3000);
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void networkKindFollowsActiveTransport() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals(IntroActivity.WIFI_STATE, IntroActivity.getWhatKindOfNetwork(context));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals(IntroActivity.MOBILE_STATE, IntroActivity.getWhatKindOfNetwork(context));
        // Ethernet is expected to count as no network; only Wi-Fi and mobile map to their own
        // constants.
        setNetwork(ConnectivityManager.TYPE_ETHERNET);
        assertEquals(IntroActivity.NONE_STATE, IntroActivity.getWhatKindOfNetwork(context));
        setNetwork(null);
        assertEquals(IntroActivity.NONE_STATE, IntroActivity.getWhatKindOfNetwork(context));
    }

    @Test
    public void splashPlaysGif() throws InterruptedException {
        ImageView splash = Robolectric.buildActivity(IntroActivity.class).setup().get().findViewById(R.id.splash_img);

        // Glide decodes the GIF off the main thread, so the loop polls up to 100 times, 50 ms
        // apart (about five seconds), idling the main looper each round so the decoded drawable
        // can be set.
        for (int i = 0; i < 100 && splash.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void launchRegistersStoredPushToken() throws Exception {
        // surefire points atgmall.api.url at a port reserved for this server
        HttpUrl api = HttpUrl.get(System.getProperty("atgmall.api.url"));
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"message\":\"registered\"}"));
        // Binding to the host and port taken from the property makes the request built from that
        // address land on this server.
        server.start(InetAddress.getByName(api.host()), api.port());
        try {
            setNetwork(ConnectivityManager.TYPE_WIFI);
            SharedPreUtil.setFcmToken(context, "token-123");
            Robolectric.buildActivity(IntroActivity.class).setup();

            // Registration runs off the test thread, so takeRequest waits up to ten seconds; if it
            // returns null, the next line fails.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            // With a base path of /lib/, for example, the expected request path is
            // /lib/fcm_push_token_post.php.
            assertEquals(api.encodedPath() + "fcm_push_token_post.php", request.getPath());
            assertEquals("fcm_token=token-123", request.getBody().readUtf8());
            assertEquals(ServerApiAdapter.USER_AGENT, request.getHeader("User-Agent"));
        } finally {
            // Shutting down in finally frees the reserved port even when an assertion fails, so a
            // later run can bind it again.
            server.shutdown();
        }
    }
}
