/*
 * Hosts the Unity player in a single activity and acts as the bridge between the game and a
 * platform SDK manager obtained from SdkProxyManager. A static reference keeps one running
 * instance, and any duplicate launch is finished during creation. Lifecycle callbacks, permission
 * results and configuration changes are forwarded to the manager and the Unity player. Input
 * events are injected into the Unity player. Public methods either delegate to the manager, query
 * device state, or post work to a Handler whose results return to Unity through
 * SdkUnityFunction.CBUnity.
 */
package com.alvitia.qyj3d.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;
import com.alvitia.qyj3d.DeviceInfo;
import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.MD5Util;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.sdk.SdkProxyManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class UnityMainActivity extends Activity {
	
    public static final String TAG = "UnityMainActivityTag";
    protected UnityPlayer mUnityPlayer; // Don't use any Unity3D API Before onCreate()
	private static boolean showLog;
	/**
	 * Holds the live instance: it is set in onCreate and cleared in onDestroy only when it equals
	 * this, so destroying a finished duplicate never clears the running activity; the clipboard
	 * methods also read it.
	 */
	private static Activity mainActivity = null;
	private static final String version = "1.6.0";
	// 调整屏幕亮度
	private static final int GetBrightness = 0;
	private static final int SetBrightness = 1;

	Context mContext = null;
	/**
	 * Stays null in a duplicate instance, which is why every lifecycle callback checks it before
	 * forwarding.
	 */
	ISdkManager  manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log("++++++++++++ onCreate:  savedInstanceState: " + savedInstanceState);
		// A duplicate still has to call super.onCreate before finish, because Android throws if an
		// activity's onCreate skips the superclass call; manager and mUnityPlayer stay null here.
		if (mainActivity != null) {
			// 已有实例在运行，关闭重复的实例
			super.onCreate(savedInstanceState);
			finish();
		} else {
			manager = SdkProxyManager.GetInstance();
			mainActivity = this;
			// Must run before setContentView, since window features cannot be requested once
			// content is installed.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
			CrashReport.enableBugly(true);
			getWindow().setFormat(PixelFormat.RGBX_8888);
			// The player becomes the whole content view and takes focus so key input reaches it.
			mUnityPlayer = new UnityPlayer(this);
			setContentView(mUnityPlayer);
			mUnityPlayer.requestFocus();
			mContext = this;
			GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
			// SDK initialisation runs before the manager's own onCreate sees the saved state; both
			// need the manager assigned at the start of this branch.
			initSdk();
			manager.onCreate(savedInstanceState);
			log("++++++++++++ version:" + version + "  savedInstanceState: " + savedInstanceState);
		}
	}

	public void initSdk() {
		manager.initSdk(this, mContext);
	}
	
	public void loginSdk(String state) {
		manager.login(this, mContext, state);
	}

	public void onLoginVerifyed(String json) {
		manager.onLoginVerifyed(this, json);
	}

	public void Showlog(boolean isshowlog) {
		showLog = isshowlog;
	}

	public void quitkApp() {
		// Runs on the UI thread so finish happens there; killing the process afterwards ends the
		// app even if other components are still alive.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				log("QuitkApp");
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
	
	public void switchAccount() {
		manager.switchAccount(this, mContext);
	}

	public boolean hasSwitchAccount() {
		return manager.hasSwitchAccount();
	}

	public boolean hasLogout() {
		return manager.hasLogout();
	}

	public void logout() {
		manager.logout(this, mContext);
	}

	public boolean hasExitDialog() {
		return manager.hasExitDialog(mContext);
	}

	public String getGameChannelId() {
		return manager.getGameChannelId();
	}

	public String getChannelParameter1() {
		return manager.getChannelParameter1();
	}

	public String getChannelParameter2() {
		return manager.getChannelParameter2();
	}

	public void showExitDialog() {
		manager.showExitDialog(mContext);
	}

	public boolean hasChannelCenter() {
		return manager.hasChannelCenter(mContext);
	}

	public void openChannelCenter() {
		manager.openChannelCenter(mContext);
	}

	public void payNew(String json) {
		manager.payNew(this, mContext, json);
	}

	public void createRoleLogNew(String json) {
		manager.createRoleLogNew(this, mContext, json);
	}

	public void roleLvUpgradeLogNew(String json) {
		manager.roleLvUpgradeLogNew(this, mContext, json);
	}

	public void enterSceneLogNew(String json) {
		manager.enterSceneLogNew(this, mContext, json);
	}

	public void exitGame() {
		manager.exitGame();
	}

	public String GetDeviceVersion() {
		return Build.VERSION.RELEASE;
	}

	public boolean CheckExternalStorage() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	public String GetMAC() {
		return DeviceInfo.GetMAC(mContext);
	}

	public boolean CheckEmulator() {
		return DeviceInfo.CheckEmulator(mContext);
	}

	public String GetMEID() {
		return DeviceInfo.GetMEID(mContext);
	}

	public String[] GetIMEI() {
		return DeviceInfo.GetIMEI(mContext);
	}

	public String GetPackageName() {
		return DeviceInfo.GetPackageName(mContext);
	}

	public String getCpuName() {
		return DeviceInfo.getCpuName();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The null checks cover a duplicate instance, which never created a manager or player; the
		// manager is told first, then Unity.
		if (manager != null)
			manager.onStart();

		if (mUnityPlayer != null)
			mUnityPlayer.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (manager != null)
			manager.onStop();

		if (mUnityPlayer != null)
			mUnityPlayer.stop();
	}

	// quit Unity
	@Override
	public void onDestroy() {
		// Unity quits and the static reference is released before super.onDestroy, and the manager
		// is notified last.
		if (mUnityPlayer != null)
			mUnityPlayer.quit();

		log("++++++++++++ onDestroy 0:"+this);
		log("++++++++++++ onDestroy 1:"+mainActivity);
		if(mainActivity == this){
			mainActivity = null;
		}

		super.onDestroy();

		if (manager != null)
			manager.onDestroy();

	}

	// resume Unity
	@Override
	public void onResume() {
		super.onResume();
		if (manager != null)
			manager.onResume();

		if (mUnityPlayer != null)
			mUnityPlayer.resume();
	}

	// pause Unity
	@Override
	public void onPause() {
		super.onPause();
		if (manager != null)
			manager.onPause();

		if (mUnityPlayer != null)
			mUnityPlayer.pause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		if (manager != null)
			manager.onRestart();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (manager != null)
			manager.onNewIntent(intent);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (manager != null)
			manager.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (manager != null)
			manager.onConfigurationChanged(newConfig);

		if (mUnityPlayer != null)
			mUnityPlayer.configurationChanged(newConfig);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (manager != null)
			manager.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (manager != null)
			manager.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (manager != null)
			manager.onWindowFocusChanged(hasFocus);

		if (mUnityPlayer != null)
			mUnityPlayer.windowFocusChanged(hasFocus);

	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to Unity; single presses follow normal dispatch
		// and reach onKeyDown and onKeyUp, which inject them.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams param) {
		super.onWindowAttributesChanged(param);
		if (manager != null)
			manager.onWindowAttributesChanged(param);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(manager != null)
			manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
		log("+++++++++++++++++++++++++++ onRequestPermissionsResult:");
	}

	/**
	 * Repeats the prefix after every newline so each line of a multi-line message stays tagged,
	 * e.g. "a\nb" is logged as "fnsdk: [log]: a" and "fnsdk: [log]: b" on separate lines; null is
	 * logged as the text "null".
	 */
	public static void log(String s) {
		String format = "fnsdk: [log]: ";

		String out = s;
		if(s == null){
			out = "null";
		}else{
			out = s.replace("\n", "\n"+format);
		}
		Log.i(TAG, format + out);
	}

	@SuppressLint("NewApi")
	public void doRestartApp(int delay){
		log("========doRestartApp "+delay);
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		PendingIntent restartIntent = PendingIntent.getActivity(this, 0,intent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis()+delay, restartIntent); // delay 毫秒后重启应用
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@SuppressLint({ "NewApi", "HandlerLeak" })
	private Handler screenBrightnessHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 1.先取得window
			Window window = getWindow();
			// 2.再设定它的属性，这里我们要设定它的亮度属性
			WindowManager.LayoutParams lp = window.getAttributes();
			int what = msg.what;
			log("handleMessage light what:"+what+" screenBrightness:"+lp.screenBrightness+" obj:"+msg.obj);
			switch (what) {
			/*
			 * 获取亮度
			 */
			case GetBrightness:

				// Sends the current window override as text; -1.0, BRIGHTNESS_OVERRIDE_NONE, means
				// the window follows the system brightness.
				SdkUnityFunction.CBUnity(SdkUnityFunction.GetScreenBrightnessCallBack,
						Float.valueOf(lp.screenBrightness).toString());
				break;
			/*
			 * 设置亮度
			 */
			case SetBrightness:

				// The object must be a Float, which SetSreenBrightness supplies by autoboxing its
				// float argument.
				lp.screenBrightness = (Float) msg.obj;
				// 3.最后把该变化设置会window
				window.setAttributes(lp);
				break;

			}

		}
	};

	/**
	 * Asynchronous: the value is not returned here but arrives in Unity through
	 * GetScreenBrightnessCallBack once the handler runs.
	 */
	public void GetSreenBrightness() {
		Message msg = new Message();
		msg.what = GetBrightness;
		screenBrightnessHandler.sendMessage(msg);
	}

	/**
	 * 设置亮度 0.0f - 1.0f
	 */
	public void SetSreenBrightness(float f) {
		Message msg = new Message();
		msg.what = SetBrightness;
		// Autoboxed to Float so the handler's cast succeeds.
		msg.obj = f;
		screenBrightnessHandler.sendMessage(msg);
	}

	/**
	 * 获取刘海屏高度
	 */
	public int GetFringeHeight(){
		// Reports a notch height only when the device declares that system feature, using the
		// status bar height as the notch height; all other devices get 0.
		if(hasNotchInScreenAtOPPO()){
			return getStatusBarHeight();
		}

		return 0;
	}

	/**
	 * 获取是否刘海屏
	 */
	public boolean hasNotchInScreenAtOPPO() {
		// 是否OPPO 刘海屏
		return getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}

	/**
	 * 状态栏高度
	 */
	public int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform's own status_bar_height dimension by name; if it is not found the
		// identifier is 0 and the method returns 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public String getSignMD5() {
		String result = "";
		try {
			PackageManager pm = getPackageManager();
			// Reads the package's own signing certificates to produce a fingerprint of the first
			// one.
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signArr = packageInfo.signatures;
			if (signArr.length > 0) {
				// 这里只拿第一个签名来判断。一般也只有一个
				Signature sig = signArr[0];
				// 对X509的证书进行解码
				CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
				// The raw signature bytes are parsed as an X.509 certificate, and its DER encoding
				// is what MD5Util hashes.
				X509Certificate cert = (X509Certificate)
						certFactory.generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
				result = MD5Util.getBytesMD5String(cert.getEncoded());
			}
		} catch (Exception e) {
		}
		// Returns an empty string when there is no signature or any step throws, because the
		// exception is swallowed.
		return result;
	}

	/**
	 * 复制文本到剪切板
	 */
	public  void copyTextToClipboard(String text) {
		try {

			// Uses the static running instance rather than this; for the live activity they are
			// the same object.
			ClipboardManager clipboard = (ClipboardManager) mainActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("data", text);
			clipboard.setPrimaryClip(clipData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public String getTextFromClipboard() {
		String str = "";
		try {
			ClipboardManager systemService = (ClipboardManager) mainActivity.getSystemService(CLIPBOARD_SERVICE);
			// Returns an empty string when there is no clip or it is not plain text; any
			// exception, such as an item with no text, also leaves it empty.
			if (systemService != null && systemService.hasPrimaryClip()) {
				if (systemService.getPrimaryClipDescription().hasMimeType("text/plain")) {
					str = systemService.getPrimaryClip().getItemAt(0).getText().toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * These remaining methods pass calls straight through to manager and assume the running
	 * instance's onCreate has already assigned it.
	 */
	public void trackEvent(String event) {
		manager.trackEvent(event);
	}

	public void facebookInvite(String invite) {
		manager.facebookInvite(invite);
	}

	public void facebookShare(String share) {
		manager.facebookShare(share);
	}

	public void showFacebookSocialDialog(String msg) {
		manager.showFacebookSocialDialog(msg);
	}

	public void unlockGoogleAchievement(String unlockGoogle) {
		manager.unlockGoogleAchievement(unlockGoogle);
	}

	public void showGoogleAchievements() {
		manager.showGoogleAchievements();
	}

	public void openCustomerService(String json) {
		manager.openCustomerService(json);
	}

	public void openCafe() {
		manager.openCafe();
	}

	public void checkAudio() {
		manager.checkAudio();
	}

	/**
	 * The meaning of the returned number is defined by the manager implementation.
	 */
	public int getUserType() {
		return manager.getUserType();
	}

	public void igaworks(String igaworks) {
		log("+++++igaworks:"+igaworks);
		manager.igaworks(igaworks);
	}

	public void requestNecessaryPremissions(){
		manager.requestNecessaryPremissions();
	}

	/**
	 * Returns the manager's count or status code unchanged; a matching request is made through
	 * requestNecessaryPremissions.
	 */
	public int checkNecessaryPermissions(){
		return manager.checkNecessaryPermissions();
	}

	public String getMicrophoneStatus(){
		return manager.getMicrophoneStatus();
	}

	public String getFireBaseToken(){
		return manager.getFireBaseToken();
	}

	public String checkFireBase(){
		return manager.checkFireBase();
	}
}
