/*
 * Stand-in for the Facebook SDK (its real package asks its service on the internet): it keeps the
 * application context it is initialised with.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
