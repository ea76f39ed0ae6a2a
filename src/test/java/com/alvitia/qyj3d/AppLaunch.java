package com.alvitia.qyj3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the app as Android does before each test, and ends it after, so that the next launch is a first one. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppLaunch {
    protected static final String INIT = "InitSdkCallBack success";
    protected ActivityController<? extends Activity> controller;
    protected UnityMainActivity activity;

    @Before
    public void launchApp() throws Exception {
        controller = UnityHostExample.launch();
        activity = (UnityMainActivity) controller.get();
    }

    @After
    public void endApp() {
        controller.pause().stop().destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Unity received so far, a "callback message" line each, after what was posted ran. */
    protected static List<String> unity() {
        return logs("Unity", "App ");
    }

    /** The messages logged under tag that start with prefix, less the prefix. */
    protected static List<String> logs(String tag, String prefix) {
        idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }
}
