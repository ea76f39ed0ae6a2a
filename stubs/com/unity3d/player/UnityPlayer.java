/*
 * Stand-in for the Unity engine's UnityPlayer (Unity is served by no registry): a plain FrameLayout
 * that takes what the activity hands it and logs it under tag "UnityPlayer"; UnitySendMessage writes
 * each message to the Android log under tag "Unity" as "object method message".
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Activity activity) {
        super(activity);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + " " + method + " " + message);
    }

    private static void took(String what) {
        Log.d("UnityPlayer", what);
    }

    public void start() {
        took("start");
    }

    public void stop() {
        took("stop");
    }

    public void quit() {
        took("quit");
    }

    public void resume() {
        took("resume");
    }

    public void pause() {
        took("pause");
    }

    public void configurationChanged(Configuration newConfig) {
        took("configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        took("windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        took("injectEvent " + event);
        return true;
    }
}
