/*
 * Wraps android.util.Log behind the ENABLE switch, supplying the default tag gasdoctor when no tag
 * is given. The untagged overloads and the int or boolean overloads convert the value with + ""
 * and delegate to the tagged String form, so every path reaches a single ENABLE check; intent
 * dumps an Intent's extras through d.
 */
package com.alrazo.android.atgmall;

import android.content.Intent;
import android.util.Log;

public class LogUtil {
    private static String TAG = "gasdoctor";
    /**
     * Nothing in this class changes it, so as shown every call logs; setting it false silences e,
     * d, i, w and intent but not errorTrace.
     */
    private static boolean ENABLE = true;

    public static void e(String tag, String msg) {
        if (ENABLE) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, int msg) {
        if (ENABLE) {
            Log.e(tag, msg + "");
        }
    }

    public static void e(String tag, boolean msg) {
        if (ENABLE) {
            Log.e(tag, msg + "");
        }
    }

    public static void e(String msg) {
        // msg + "" turns a null message into the text null before Log sees it.
        LogUtil.e(TAG, msg + "");
    }

    public static void e(int msg) {
        LogUtil.e(msg + "");
    }

    public static void e(boolean msg) {
        LogUtil.e(msg + "");
    }

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, int msg) {
        if (ENABLE) {
            Log.d(tag, msg + "");
        }
    }

    public static void d(String tag, boolean msg) {
        if (ENABLE) {
            Log.d(tag, msg + "");
        }
    }

    public static void d(String msg) {
        LogUtil.d(TAG, msg + "");
    }

    public static void d(int msg) {
        LogUtil.d(msg + "");
    }

    public static void d(boolean msg) {
        LogUtil.d(msg + "");
    }

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        LogUtil.i(TAG, msg + "");
    }

    public static void i(int msg) {
        LogUtil.i(msg + "");
    }

    public static void i(boolean msg) {
        LogUtil.i(msg + "");
    }

    public static void w(Exception e) {
        if (ENABLE) {
            e.printStackTrace();
        }
    }

    public static void errorTrace(String tag, int depth, Exception e) {
        // Prints unconditionally; tag and depth play no part.
        e.printStackTrace();
    }

    public static void intent(String tag, Intent intent) {
        LogUtil.d(tag, "Intent ============================================================");
        // getExtras() returns null for an intent with no extras; then only the two separator lines
        // are logged.
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                try {
                    // getStringExtra yields null for extras that are not Strings, so such keys log
                    // as key=null; an exception for one key skips that key and the loop goes on.
                    LogUtil.d(tag, key + "=" + intent.getStringExtra(key));
                } catch (Exception e) {
                }
            }
        }
        LogUtil.d(tag, "Intent ============================================================");
    }

    public static void intent(Intent intent) {
        LogUtil.intent(TAG, intent);
    }
}
