/*
 * Stores login, token and app settings as single keys in the private SharedPreferences file named
 * by SHARED_PREF_NAME, with one static setter and one getter per key. Every setter opens the file,
 * writes one value and commits it. Every getter returns a fixed default when its key has never
 * been written, so an unset key reads as that default.
 */
package com.alrazo.android.atgmall.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtil {

    /**
     * Changing this name points every method at a different file, so values written under the old
     * name are no longer read.
     */
    public static String SHARED_PREF_NAME = "Atgmall";
    /**
     * These key fields are public and not final; reassigning one at runtime redirects later reads
     * and writes to another key, while values under the old key stay in the file.
     */
    public static String PREF_FCM_TOKEN = "fcm_token";
    public static String PREF_ACCESS_TOKEN = "access_token";
    public static String PREF_ID = "ID";
    public static String PREF_PASSWORD_SAVE = "password_save";
    public static String PREF_USE_PASSWORD = "use_password";
    public static String PREF_VERSION_NAME = "version_name";

    public static final String PREF_URLTerm = "PREF_URLTerm";


    public static void setURLTerm(Context context, String urlTerm){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREF_URLTerm, urlTerm);
        // commit writes to disk before returning, on whatever thread calls it; the boolean it
        // returns is discarded.
        editor.commit();
    }

    public static String getURLTerm(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns this terms server address until setURLTerm stores another.
        return sp.getString(PREF_URLTerm, "https://api.termsserver.example/");
    }

    // FCM token
    public static void setFcmToken(Context context, String token){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREF_FCM_TOKEN, token);
        editor.commit();
    }
    public static String getFcmToken(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The empty-string default is what IntroActivity sends as fcm_token before any token is
        // stored.
        return sp.getString(PREF_FCM_TOKEN, "");
    }

    //save id
    public static void setID(Context context, String id){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREF_ID, id);
        editor.commit();
    }

    public static String getID(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(PREF_ID, "");
    }

    //save password
    public static void setSavePassword(Context context, String pwd){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREF_PASSWORD_SAVE, pwd);
        editor.commit();
    }
    public static String getSavePassword(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(PREF_PASSWORD_SAVE, "");
    }

    // 회원 인증 성공시 인증 조건 변수.
    public static final String PREF_LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static void setLoginCondition(Context context, boolean b) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored as a boolean, so reading this key with getString would throw ClassCastException;
        // keep each key paired with accessors of one type.
        editor.putBoolean(PREF_LOGIN_SUCCESS, b);
        editor.commit();
    }

    public static boolean getLoginCondition(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Reads false until setLoginCondition(context, true) has been called.
        return sp.getBoolean(PREF_LOGIN_SUCCESS, false);
    }

    // 유저가 받은 Access Token
    public static void setAccessToken(Context context, String strToken){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREF_ACCESS_TOKEN, strToken);
        editor.commit();

    }

    public static String getAccessToken(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Passing this empty default to ServerApiAdapter.provideOkHttpClient(String) yields an
        // empty Authorization header instead of a Bearer value.
        return sp.getString(PREF_ACCESS_TOKEN, "");
    }

    //Version Name
    public static void setVersionName(Context context, String name){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREF_VERSION_NAME, name);
        editor.commit();
    }

    public static String getVersionName(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Before any version is saved this reads 0.0.0.
        return sp.getString(PREF_VERSION_NAME, "0.0.0");
    }

    //Use password
    public static void setUsePwd(Context context, boolean bool){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PREF_USE_PASSWORD, bool);
        editor.commit();
    }

    /**
     * Boxes the primitive from getBoolean, so the result is never null; it reads false until a
     * setter writes true.
     */
    public static Boolean getUsePwd(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(PREF_USE_PASSWORD, false);
    }
}
