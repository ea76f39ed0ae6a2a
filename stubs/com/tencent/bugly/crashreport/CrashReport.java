/*
 * Stand-in for Tencent Bugly's crash report (its real package reports to its service on the internet):
 * it only logs the calls it gets.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.d("CrashReport", "initCrashReport " + appId);
    }

    public static void enableBugly(boolean enable) {
        Log.d("CrashReport", "enableBugly " + enable);
    }
}
