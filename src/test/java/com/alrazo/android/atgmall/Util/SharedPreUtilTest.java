/*
 * Round-trips each SharedPreUtil setter through its getter and checks the getters' defaults on an
 * empty store. Robolectric gives each test a fresh application and preferences, so the defaults
 * test sees nothing written by the other test.
 */
package com.alrazo.android.atgmall.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesReadBackAsStoredInAtgmallFile() {
        SharedPreUtil.setURLTerm(context, "https://shop.example/");
        SharedPreUtil.setFcmToken(context, "fcm");
        SharedPreUtil.setID(context, "user");
        SharedPreUtil.setSavePassword(context, "pw");
        SharedPreUtil.setLoginCondition(context, true);
        SharedPreUtil.setAccessToken(context, "access");
        SharedPreUtil.setVersionName(context, "1.0");
        SharedPreUtil.setUsePwd(context, true);

        assertEquals("https://shop.example/", SharedPreUtil.getURLTerm(context));
        assertEquals("fcm", SharedPreUtil.getFcmToken(context));
        assertEquals("user", SharedPreUtil.getID(context));
        assertEquals("pw", SharedPreUtil.getSavePassword(context));
        assertTrue(SharedPreUtil.getLoginCondition(context));
        assertEquals("access", SharedPreUtil.getAccessToken(context));
        assertEquals("1.0", SharedPreUtil.getVersionName(context));
        assertTrue(SharedPreUtil.getUsePwd(context));
        // Reads the raw preferences directly to pin the storage layout: file Atgmall, private
        // mode, key fcm_token. The getter checks alone would still pass if the file name or the
        // key changed.
        assertEquals("fcm", context.getSharedPreferences("Atgmall", Context.MODE_PRIVATE).getString("fcm_token", null));
    }

    @Test
    public void gettersGiveTheirDefaults() {
        // Only the address and the version name have non-empty defaults; the other strings default
        // to "" and the booleans to false.
        assertEquals("https://api.termsserver.example/", SharedPreUtil.getURLTerm(context));
        assertEquals("", SharedPreUtil.getFcmToken(context));
        assertEquals("", SharedPreUtil.getID(context));
        assertEquals("", SharedPreUtil.getSavePassword(context));
        assertFalse(SharedPreUtil.getLoginCondition(context));
        assertEquals("", SharedPreUtil.getAccessToken(context));
        assertEquals("0.0.0", SharedPreUtil.getVersionName(context));
        assertFalse(SharedPreUtil.getUsePwd(context));
    }
}
