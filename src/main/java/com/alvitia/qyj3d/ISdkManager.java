package com.alvitia.qyj3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

public abstract interface ISdkManager {
	public abstract void initSdk(Activity paramActivity,
                                 Context paramContext);

	public abstract boolean hasSwitchAccount();

	public abstract boolean hasLogout();

	public abstract boolean hasExitDialog(Context paramContext);

	public abstract boolean hasChannelCenter(Context paramContext);

	public abstract void login(Activity paramActivity, Context paramContext,
                               String callBackFunc);

	public abstract void onLoginVerifyed(Activity paramActivity,
                                         String strInfo);

	public abstract void payNew(Activity paramActivity, Context paramContext,
                                String jsonStr);

	public abstract void facebookInvite(String paramString);

	public abstract void facebookShare(String paramString);

	public abstract void logout(Activity paramActivity, Context paramContext);

	public abstract void logoutSuccess();

	public abstract void switchAccount(Activity paramActivity,
                                       Context paramContext);

	public abstract void createRoleLogNew(Activity paramActivity,
                                          Context paramContext, String jsonStr);

	public abstract void roleLvUpgradeLogNew(Activity paramActivity,
											 Context paramContext, String jsonStr);

	public abstract void enterSceneLogNew(Activity paramActivity,
										  Context paramContext, String jsonStr);

	public abstract void showExitDialog(Context paramContext);

	public abstract void exitGame();

	public abstract void openChannelCenter(Context paramContext);

	public abstract void trackEvent(String paramString);

	public abstract String checkFireBase();

	public abstract String getFireBaseToken();

	public abstract void showGoogleAchievements();

	public abstract void igaworks(String eventName);
	
	public abstract void unlockGoogleAchievement(String paramString);

	public abstract int getUserType();

	public abstract int checkNecessaryPermissions();

	public abstract void requestNecessaryPremissions();
	
	public abstract void onRequestPermissionsResult(int paramInt, String[] paramString, int[] paramArrayOfInt);

	public abstract void showFacebookSocialDialog(String content);

	public abstract String getChannelParameter1();
	
	public abstract String getChannelParameter2();
	
	public abstract String getGameChannelId();
	
	public abstract String getMicrophoneStatus();

	public abstract void checkAudio();

	public abstract void openCustomerService(String name);

	public abstract void openCafe();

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
