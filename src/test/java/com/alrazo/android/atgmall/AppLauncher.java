package com.alrazo.android.atgmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alrazo.android.atgmall.Util.SharedPreUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the app as its users do, with Robolectric as its host (the README's run command; surefire
 * does not pick it up as a test). The manifest's launcher intent opens IntroActivity, and whatever
 * it starts is opened in turn. Properties: network = wifi (default), mobile or none; push.url
 * launches as a push notification does, with extra aza_push_url; fcm.token stores the push token
 * that the device was given, as Firebase would have.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Any value other than mobile or none, including a misspelt one, gives a connected Wi-Fi
        // network.
        String network = System.getProperty("network", "wifi");
        int type = "mobile".equals(network) ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        // A null active network means the app finds itself offline, which is the path that shows
        // the dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                "none".equals(network) ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));

        // The token is stored before launch so IntroActivity finds it when it registers the token
        // at start.
        if (System.getProperty("fcm.token") != null) {
            SharedPreUtil.setFcmToken(app, System.getProperty("fcm.token"));
        }
        // The manifest's launcher entry decides which activity this intent names, so the launch
        // path matches the device's.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("push.url") != null) {
            launch.putExtra("aza_push_url", System.getProperty("push.url"));
        }
        Activity intro = open(launch);

        // A dialog is showing only on the offline path. Otherwise the splash goes on to hand off.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                    + " / " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Pressed " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                    + ": app closed = " + intro.isFinishing());
        } else {
            // 3000 ms covers the splash delay, so the hand-off has been started by the time the
            // next line reads it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            Activity main = open(shadowOf(intro).getNextStartedActivity());
            System.out.println("Splash finished = " + intro.isFinishing() + "; WebView loaded "
                    + shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // The token registration runs on OkHttp's own thread: give it time to reach the server.
        Thread.sleep(2000);
    }

    /**
     * Runs the activity named by the intent's component up to resumed and visible. The intent must
     * name a component, as the launch intent and started intents here do.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Showing " + type.getSimpleName());
        return activity;
    }
}
