/*
 * Declares what a channel SDK integration provides to the game: capability queries, login and
 * payment, role and scene logging, social and achievement features, permission handling, channel
 * parameters and Activity lifecycle hooks. The boolean has* queries cover account switching,
 * logout, the exit dialog and the channel center, matching the switchAccount, logout,
 * showExitDialog and openChannelCenter actions. Several operations take their data as a single
 * JSON string instead of typed parameters.
 */
package com.alvitia.qyj3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

public interface ISdkManager {
	public abstract void initSdk(Activity activity,
                                 Context context);

	public abstract boolean hasSwitchAccount();

	public abstract boolean hasLogout();

	public abstract boolean hasExitDialog(Context context);

	public abstract boolean hasChannelCenter(Context context);

	/**
	 * The callback is passed as a string name, not as a callback object.
	 */
	public abstract void login(Activity activity, Context context,
                               String callBackFunc);

	public abstract void onLoginVerifyed(Activity activity,
                                         String strInfo);

	/**
	 * Payment and the three log methods below take their whole payload as one JSON string.
	 */
	public abstract void payNew(Activity activity, Context context,
                                String jsonStr);

	public abstract void facebookInvite(String jsonMsg);

	public abstract void facebookShare(String jsonMsg);

	public abstract void logout(Activity activity, Context context);

	public abstract void logoutSuccess();

	public abstract void switchAccount(Activity activity,
                                       Context context);

	public abstract void createRoleLogNew(Activity activity,
                                          Context context, String jsonStr);

	public abstract void roleLvUpgradeLogNew(Activity activity,
											 Context context, String jsonStr);

	public abstract void enterSceneLogNew(Activity activity,
										  Context context, String jsonStr);

	public abstract void showExitDialog(Context context);

	public abstract void exitGame();

	public abstract void openChannelCenter(Context context);

	public abstract void trackEvent(String jsonMsg);

	public abstract String checkFireBase();

	public abstract String getFireBaseToken();

	public abstract void showGoogleAchievements();

	public abstract void igaworks(String eventName);
	
	public abstract void unlockGoogleAchievement(String achievementsId);

	public abstract int getUserType();

	public abstract int checkNecessaryPermissions();

	public abstract void requestNecessaryPremissions();
	
	/**
	 * Same parameters as Activity.onRequestPermissionsResult, so the system result can be
	 * forwarded unchanged.
	 */
	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	public abstract void showFacebookSocialDialog(String content);

	public abstract String getChannelParameter1();
	
	public abstract String getChannelParameter2();
	
	public abstract String getGameChannelId();
	
	public abstract String getMicrophoneStatus();

	public abstract void checkAudio();

	public abstract void openCustomerService(String data);

	public abstract void openCafe();

	/**
	 * From here to the end, each method has the name and parameters of an Activity callback, so
	 * lifecycle events can be forwarded to the implementation.
	 */
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data) ;

	public abstract void onRestart();

	public abstract void onStop();

	public abstract void onStart();

	public abstract void onNewIntent(Intent intent);

	public abstract void onSaveInstanceState(Bundle outState);

	public abstract void onRestoreInstanceState(Bundle savedInstanceState);

	public abstract void onPause();

	public abstract void onDestroy();

	public abstract void onResume();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreate(Bundle savedInstanceState);
	
	public abstract void onWindowAttributesChanged(WindowManager.LayoutParams params);
	
	public abstract void onWindowFocusChanged(boolean hasFocus);
}
