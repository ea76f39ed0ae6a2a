/*
 * Drives the launched UnityMainActivity through lifecycle, input, permission, device and
 * app-control calls, and checks what reaches Unity and the stub logs. Each test starts from the
 * fresh launch made by AppLaunch, whose only Unity message is INIT, so most expected lists begin
 * with it. unity() and logs() idle the main looper before reading, so answers the activity posts
 * are in place when compared. Permission tests answer the activity's own latest request through
 * answer(), in the order the activity asks.
 */
package com.alvitia.qyj3d;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class UnityMainActivityTest extends AppLaunch {
    /** A self-signed certificate, DER in base64; its MD5 is d4d1884e0fff44ce1cf4f23823f41813. */
    private static final String CERTIFICATE = "MIIBMjCB2KADAgECAgkAv3y1QJ84uIwwCgYIKoZIzj0EAwIwDDEKMAgGA1UEAxMBYTAgFw0yNjEyMTYxNjQxMjJaGA8yMTI2MTEyMjE2NDEyMlowDDEKMAgGA1UEAxMBYTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABNwKqlvSG/P64HYvkLC8xFkp35O/s6689K59mHu0ecWoPCwAiM1xODwAXmQWQ3J3Le2+GBRVomoS0qy7B1aerbqjITAfMB0GA1UdDgQWBBQmBiO2Nydh5gDM+UpRLIxbTWs+XDAKBggqhkjOPQQDAgNJADBGAiEAtiIbgJWUIPdttlU76bpzZw382bGaot5ZKkJ2L+8P+VQCIQCmFcYyRGLW5xErykMNUKjuw1q/gNqcTBx4ToIosto3LA==";

    @Test
    public void launchInitialisesTheSdkAndStartsUnity() {
        // A launch alone sends Unity exactly one message, the SDK init answer, and starts then
        // resumes the player, in that order.
        assertEquals(List.of(INIT), unity());
        assertEquals(List.of("start", "resume"), logs("UnityPlayer", ""));
    }

    @Test
    public void lifecycleKeysTouchAndMotionReachUnity() {
        // One ACTION_DOWN event at (1,1) serves both the touch path and the generic motion path,
        // so each of the four calls below must inject once.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(touch));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2)));
        controller.pause().resume();
        List<String> taken = logs("UnityPlayer", "");
        // Four injections: touch, generic motion, key down and the ACTION_MULTIPLE key dispatch; a
        // call that is not forwarded would leave three.
        assertEquals(4, taken.stream().filter(s -> s.startsWith("injectEvent")).count());
        // The pause and resume just done must be the player's last two lifecycle entries.
        assertEquals(List.of("pause", "resume"), taken.subList(taken.size() - 2, taken.size()));
        // Two resumes: one from the launch and one from pause().resume().
        assertEquals(2, logs("IgawLiveOps", "resume").size());
    }

    @Test
    public void aTurnOfTheScreenKeepsTheActivityAndTellsUnity() {
        // A copy of the current configuration with the orientation flipped and the width and
        // height in dp swapped, as a real rotation reports them.
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = activity.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        // Robolectric hands back a new instance when it recreates the activity, so getting the
        // same object shows the change was handled in place.
        assertSame(activity, controller.configurationChange(turned).get());
        List<String> taken = logs("UnityPlayer", "");
        // The player hears of the change once, is not quit, and Unity gets no second init.
        assertEquals(1, taken.stream().filter(s -> s.startsWith("configurationChanged")).count());
        assertFalse(taken.contains("quit"));
        assertEquals(List.of(INIT), unity());
    }

    @Test
    public void aSecondLaunchFinishesItselfAndLeavesTheFirst() throws Exception {
        // The second launch uses the same launcher intent while the first activity is still alive.
        ActivityController<? extends Activity> second = UnityHostExample.launch();
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
        assertFalse(activity.isFinishing());
        // Only the first launch's INIT reached Unity; the second activity sent nothing before
        // finishing.
        assertEquals(List.of(INIT), unity());
        // The first activity still answers calls after the second one is destroyed.
        activity.copyTextToClipboard("first");
        assertEquals("first", activity.getTextFromClipboard());
    }

    /**
     * Answers the activity's latest permission request with results, after setting whether Android
     * would show a rationale; the request must ask for that one permission alone, and it is
     * returned to the caller.
     */
    private ShadowActivity.PermissionsRequest answer(String permission, boolean rationale, int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(permission), List.of(request.requestedPermissions));
        // For a denial this flag decides between the false and the never answer, so it is set
        // before the result is delivered.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }

    @Test
    public void necessaryPermissionsAnswerTrueFalseOrNever() {
        // 0 while the storage write permission is not granted; the end of the test checks that it
        // becomes 1.
        assertEquals(0, activity.checkNecessaryPermissions());
        activity.requestNecessaryPremissions();
        // Granted answers true; denied while a rationale may still be shown answers false; denied
        // without rationale answers never.
        answer(WRITE_EXTERNAL_STORAGE, true, PERMISSION_GRANTED);
        answer(WRITE_EXTERNAL_STORAGE, true, PERMISSION_DENIED);
        // A denial that can still be explained opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        answer(WRITE_EXTERNAL_STORAGE, false, PERMISSION_DENIED);
        // Only the never case opens a dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Each answer sends exactly one RequestNecessaryCallback, in the order answered.
        assertEquals(List.of(INIT, "RequestNecessaryCallback true", "RequestNecessaryCallback false",
                "RequestNecessaryCallback never"), unity());
        // Granting through the shadow application changes what the check sees without a new
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertEquals(1, activity.checkNecessaryPermissions());
    }

    @Test
    public void microphoneGrantAndDenialAnswerCheckAudioCallBack() {
        // Microphone status is the string 1 before RECORD_AUDIO is granted and 2 after.
        assertEquals("1", activity.getMicrophoneStatus());
        activity.checkAudio();
        answer(RECORD_AUDIO, true, PERMISSION_GRANTED);
        // With a rationale still allowed, a denial answers false, so no dialog or never state
        // comes into play here.
        answer(RECORD_AUDIO, true, PERMISSION_DENIED);
        assertEquals(List.of(INIT, "CheckAudioCallBack true", "CheckAudioCallBack false"), unity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        assertEquals("2", activity.getMicrophoneStatus());
    }

    @Test
    public void channelAnswers() {
        // The channel id is the PACKAGE_ID meta-data value, 55, returned as a string.
        assertEquals("55", activity.getGameChannelId());
        // Both channel parameters are empty, so their concatenation is empty.
        assertEquals("", activity.getChannelParameter1() + activity.getChannelParameter2());
        assertFalse(activity.hasSwitchAccount());
        assertTrue(activity.hasLogout());
        assertFalse(activity.hasExitDialog());
        assertFalse(activity.hasChannelCenter());
        assertEquals(0, activity.getUserType());
        activity.exitGame();
        // exitGame answers Unity with an empty SdkEitSuccessCallBack payload and nothing else.
        assertEquals(List.of(INIT, "SdkEitSuccessCallBack "), unity());
    }

    @Test
    public void deviceFacts() {
        assertEquals("15", activity.GetDeviceVersion());
        // CheckExternalStorage depends on the mounted state, so it is set first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(activity.CheckExternalStorage());
        assertEquals("com.kr.bluecloud.google", activity.GetPackageName());
        assertEquals("1.6.0", DeviceInfo.GetAppVersionName(activity));
        // The Robolectric device counts as an emulator.
        assertTrue(activity.CheckEmulator());
        assertFalse(activity.getCpuName().isEmpty());
        // Fringe height is 0 until the package manager reports the screen feature the code looks
        // for, then it is positive.
        assertEquals(0, activity.GetFringeHeight());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(activity.GetFringeHeight() > 0);
        // With no signatures in the package info the signature MD5 is empty.
        assertEquals("", activity.getSignMD5());
        // One signature built from the certificate's DER bytes makes getSignMD5 hash them, giving
        // the digest noted on CERTIFICATE.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.getDecoder().decode(CERTIFICATE))};
        assertEquals("d4d1884e0fff44ce1cf4f23823f41813", activity.getSignMD5());
    }

    @Test
    public void brightnessIsSetAndReported() {
        // Reading before any set answers -1.0; after setting 0.5 the next read answers 0.5, each
        // through GetScreenBrightnessCallBack.
        activity.GetSreenBrightness();
        activity.SetSreenBrightness(0.5f);
        activity.GetSreenBrightness();
        assertEquals(List.of(INIT, "GetScreenBrightnessCallBack -1.0", "GetScreenBrightnessCallBack 0.5"), unity());
    }

    @Test
    public void clipboardGivesBackCopiedText() {
        activity.copyTextToClipboard("copied");
        assertEquals("copied", activity.getTextFromClipboard());
    }

    @Test
    public void quitEndsTheProcess() {
        activity.quitkApp();
        // idle() lets any work quitkApp posted to the main looper run before checking that the
        // activity finished and the process was killed.
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void restartSetsAnAlarmForTheLauncherThenEnds() {
        // now is taken before the call, so the alarm must fire at least the 2000 ms delay after
        // it.
        long now = System.currentTimeMillis();
        activity.doRestartApp(2000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= now + 2000);
        // The alarm's pending intent relaunches UnityMainActivity.
        assertEquals(UnityMainActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Finishing and killing the process happen within doRestartApp itself, since no idle()
        // runs before these checks.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
