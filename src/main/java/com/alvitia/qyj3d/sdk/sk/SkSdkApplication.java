/*
 * Initializes the Facebook SDK with the application context as the app process starts, before any
 * activity is created.
 */
package com.alvitia.qyj3d.sdk.sk;

import android.app.Application;

import com.facebook.FacebookSdk;

public class SkSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SkSdkManager.initSdk reads the context through FacebookSdk.getApplicationContext().
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
