/*
 * Stand-in for AppsFlyer (its real package reports to its service on the internet): the id is made
 * once, and events are only logged under tag "AppsFlyer".
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private final String uid = UUID.randomUUID().toString();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "trackEvent " + eventName + " " + eventValues);
    }
}
