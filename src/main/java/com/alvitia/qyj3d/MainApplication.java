/*
 * Application subclass whose onCreate only defers to SkSdkApplication.
 */
package com.alvitia.qyj3d;

import com.alvitia.qyj3d.sdk.sk.SkSdkApplication;

public class MainApplication extends SkSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
