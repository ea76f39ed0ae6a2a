/*
 * Stand-in for Tencent GCloudVoice's engine (served by no registry): init only logs.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
    private static final GCloudVoiceEngine instance = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return instance;
    }

    public void init(Context context, Activity activity) {
        Log.d("GCloudVoice", "init " + activity);
    }
}
