/*
 * Handles Firebase Cloud Messaging callbacks: each new registration token is stored in the static
 * BuildConfig.FIREBASE_TOKEN for other code to read, and each incoming message only has its sender
 * logged.
 */
package com.alvitia.qyj3d.sdk.sk;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        BuildConfig.FIREBASE_TOKEN = token;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("FCM", "onMessageReceived:" + remoteMessage.getFrom());
    }
}
