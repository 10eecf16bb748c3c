/*
 * Checks which address NewMainActivity's WebView loads: the url extra when present, otherwise the
 * address stored through SharedPreUtil.
 */
package com.alrazo.android.atgmall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alrazo.android.atgmall.Util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /**
     * Robolectric's WebView shadow fetches nothing; getLastLoadedUrl only reports the last address
     * passed to loadUrl.
     */
    private static String loadedUrl(Intent intent) {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        return shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void showsUrlExtraElseStoredAddress() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreUtil.setURLTerm(context, "https://shop.example/home");

        assertEquals("https://shop.example/event",
                loadedUrl(new Intent(context, NewMainActivity.class).putExtra("url", "https://shop.example/event")));
        // Without the extra, getStringExtra returns null and the activity loads the address stored
        // above.
        assertEquals("https://shop.example/home", loadedUrl(new Intent(context, NewMainActivity.class)));
    }
}
