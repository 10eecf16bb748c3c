/*
 * Checks LogUtil's output through Robolectric's ShadowLog, which records each call as a priority
 * and message under its tag; logged() flattens these to "priority message" strings.
 */
package com.alrazo.android.atgmall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    private static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.type + " " + item.msg);
        }
        return lines;
    }

    @Test
    public void wrappersLogUnderDefaultTagAtTheirLevel() {
        LogUtil.e(5);
        LogUtil.d(true);
        LogUtil.i("shown");

        // Log.ERROR is 6, so the first entry reads "6 5"; non-string arguments are expected in
        // their string form.
        assertEquals(List.of(Log.ERROR + " 5", Log.DEBUG + " true", Log.INFO + " shown"), logged("gasdoctor"));
    }

    @Test
    public void intentLogsEachExtra() {
        LogUtil.intent("push", new Intent().putExtra("url", "https://shop.example/event").putExtra("count", 3));

        List<String> lines = logged("push");
        // Two extras give four lines, and an empty intent gives two, so LogUtil adds two lines of
        // its own; the int extra is expected to log as null.
        assertEquals(4, lines.size());
        assertEquals(true, lines.contains(Log.DEBUG + " url=https://shop.example/event"));
        assertEquals(true, lines.contains(Log.DEBUG + " count=null"));

        LogUtil.intent("plain", new Intent());
        assertEquals(2, logged("plain").size());
    }
}
