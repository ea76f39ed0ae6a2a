/*
 * Stand-in for Firebase messaging (its real package asks its service on the internet): the
 * auto-init setting is only logged.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        Log.d("FirebaseMessaging", "setAutoInitEnabled " + enable);
    }
}
