/*
 * Implements ISdkManager by forwarding requests from the Unity side to BBGameSdk and to the Google
 * sign-in, achievements, Firebase, AppsFlyer and IGAWorks libraries, and sends results back
 * through SdkUnityFunction.CBUnity. initSdk has to run first. It stores the activity in
 * mainActivity, which most other methods dereference, and it registers the event receiver whose
 * init handler sets isInited, the flag that login and facebookShare check. Most requests parse a
 * JSON string with GetJsonValue, build SDKParams, and make the SDK call inside runOnUiThread. Host
 * lifecycle hooks drive the Google sign-in retry (onResume, onActivityResult), and permission
 * results come back through onRequestPermissionsResult, which reports to Unity.
 */
package com.alvitia.qyj3d.sdk.sk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.bbgame.sdk.BBGameSdk;
import com.bbgame.sdk.api.model.ResultModel;
import com.bbgame.sdk.common.BBGKrEventReceiver;
import com.bbgame.sdk.event.SDKEventReceiver;
import com.bbgame.sdk.event.Subscribe;
import com.bbgame.sdk.exception.ActivityNullPointerException;
import com.bbgame.sdk.param.SDKParams;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.liveops.IgawLiveOps;
import com.igaworks.liveops.livepopup.LiveOpsPopupResourceEventListener;
import com.kr.bluecloud.google.R;
import com.nhn.android.naverlogin.OAuthLogin;
import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.PublicTool;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state for one host activity: the activity, the init flag, the two registered receivers
 * and the sign-in refusal flag. Any method that dereferences mainActivity throws
 * NullPointerException if it is called before initSdk.
 */
public class SkSdkManager implements ISdkManager {

    /**
     * Assigned only in initSdk. It serves as the UI-thread target, the Context for permission and
     * preference checks, and the Activity that launches sign-in, achievements and settings
     * screens.
     */
    private Activity mainActivity;

    /**
     * Stays false until the receiver's onSdkInitSuccess handler runs. While it is false, login
     * only logs and returns, and facebookShare does nothing.
     */
    boolean isInited = false;
    /**
     * Registered next to sdkEventReceiver in initSdk, and unregistered and cleared in onDestroy.
     */
    private BBGKrEventReceiver bbgKrEventReceiver = new BBGKrEventReceiver();

    SDKEventReceiver sdkEventReceiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        void onSdkInitSuccess() {
            UnityMainActivity.log("++++++++++++ onSdkInitSuccess:");
            // Unity is told about success before isInited is set, and both happen in this one
            // handler.
            SdkUnityFunction.CBUnity(SdkUnityFunction.SdkInitCallBack, SdkUnityFunction.Success);
            isInited = true;
        }

        // The flag stays false, so every later login call is skipped until a success event
        // arrives.
        @Subscribe(event = 2)
        void onSdkInitFailed(String msg) {
            UnityMainActivity.log("++++++++++++ onSdkInitFailed:");
            SdkUnityFunction.CBUnity(SdkUnityFunction.SdkInitCallBack, SdkUnityFunction.Failure);
        }

        @Subscribe(event = 4)
        void onSdkLoginSuccess(String token) {
            UnityMainActivity.log("++++++++++++ onSdkLoginSuccess");
            try {
                JSONObject json = new JSONObject();
                // Both ids come from BuildConfig. Only the token comes from the SDK. If building
                // the JSON fails, Unity gets no login callback.
                json.put("sdk_userThirdId", BuildConfig.SDK_THIRD_ID);
                json.put("sdk_gameId", BuildConfig.GAME_ID);
                json.put("sdk_token", token);
                // The payload is a flat JSON object with three string fields. For a token "t1" it
                // reads {"sdk_userThirdId":…,"sdk_gameId":…,"sdk_token":"t1"}, with the first two
                // values taken from the build constants.
                SdkUnityFunction.CBUnity(SdkUnityFunction.LoginSdkCallBack, json.toString());
            } catch (Exception e) {
            }
        }

        // There is no separate login-error callback to Unity. A failed login reuses logoutSuccess,
        // so Unity gets LogoutSdkCallBack with an empty payload.
        @Subscribe(event = 5)
        void onSdkLoginFailed(String msg) {
            showToastInfo("登录失败：" + msg);
            logoutSuccess();
        }

        @Subscribe(event = 13)
        void onSdkLogoutSuccess() {
            // Clears the OAuthLogin token for mainActivity before Unity is told about the logout.
            OAuthLogin.getInstance().logoutAndDeleteToken(mainActivity);
            logoutSuccess();
        }

        @Subscribe(event = 8)
        void onSdkPayUserExit(ResultModel result) {
            showToastInfo("pay fail====" + result.getMsg());
            // GenerateString receives the tag "err" and the string form of the ResultModel; result
            // + "" goes through ResultModel.toString().
            SdkUnityFunction.CBUnity(SdkUnityFunction.SDKPayResultCallBack, SdkUnityFunction.GenerateString("err", result + ""));
        }

        @Subscribe(event = 7)
        void onSdkPaySuccess(ResultModel result) {
            showToastInfo("pay success====" + result.getMsg());
            // Same shape as the failure path, but with the tag "suc".
            SdkUnityFunction.CBUnity(SdkUnityFunction.SDKPayResultCallBack, SdkUnityFunction.GenerateString("suc", result + ""));
        }

        @Subscribe(event = 43)
        void onFacebookShareFailed(String msg) {
            showToastInfo("Facebook 分享失败" + msg);
            // "" + msg turns a null message into the text "null" instead of passing null on.
            SdkUnityFunction.CBUnity(SdkUnityFunction.SDKFaceBookShareResultCallBack, SdkUnityFunction.GenerateString("fail", "" + msg));
        }

        @Subscribe(event = 42)
        void onFacebookShareSuccess() {
            showToastInfo("Facebook 分享成功");
            // Success sends one fixed text through GenerateString, with no tag argument.
            SdkUnityFunction.CBUnity(SdkUnityFunction.SDKFaceBookShareResultCallBack, SdkUnityFunction.GenerateString("Facebook share success"));
        }

        @Subscribe(event = 14)
        void onSdkLogoutFailed(String msg) {

        }
    };

    private int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2001;
    /**
     * PERMISSIONS_REQUEST_AUDIO and PERMISSIONS_NECESSARY are matched in
     * onRequestPermissionsResult. They are also reused as the request code when openSetting
     * launches the settings screen.
     */
    private int PERMISSIONS_REQUEST_AUDIO = 3001;
    private int PERMISSIONS_READ_PHONE_STATE = 4001;
    private int PERMISSIONS_NECESSARY = 5001;

    /**
     * Request code for the achievements screen opened in showGoogleAchievements. onActivityResult
     * reacts only to RC_SIGN_IN.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;
    /**
     * Links the interactive sign-in intent started in signInSilently to the matching branch in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001; // 사인 인 요청 코드 번호
    /**
     * Set when the interactive sign-in comes back failed (the user declined it), so that a later
     * resume does not open it again.
     */
    private boolean googleSignInDeclined = false;


    /**
     * Returns the value's toString, or "" when the key is absent. A JSON null becomes "null",
     * because JSONObject.get returns the NULL sentinel. For example, {"level":5} with key "level"
     * gives "5", and a missing key gives "". A JSONException is logged and still yields "".
     */
    private String GetJsonValue(JSONObject json, String key) {
        String result = "";
        try {
            if (json.has(key)) {
                Object obj = json.get(key);

                if (obj != null) result = obj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Called from onResume, so it runs on every resume. It proceeds only when PublicTool reads 55
     * for PACKAGE_ID and Play services are available. It does nothing if the last signed-in
     * account already holds the games scopes; otherwise it tries a silent sign-in first.
     */
    private void signInSilently(Activity act) {
        if (PublicTool.GetIntInAppMetaData(mainActivity, "PACKAGE_ID", 1) != 55) {
            return;
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(act) == ConnectionResult.SUCCESS) {
            GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(act), signInOption.getScopeArray())) {
                GoogleSignInClient signInClient = GoogleSignIn.getClient(act, signInOption);
                signInClient.silentSignIn().addOnCompleteListener(act, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        // 静默登录失败时改用交互式登录，除非用户已拒绝过
                        if (!task.isSuccessful() && !googleSignInDeclined) {
                            GoogleSignInClient client = GoogleSignIn.getClient(act, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
                            Intent intent = client.getSignInIntent();
                            // The intent is started on mainActivity, so its result comes back
                            // through the host activity's onActivityResult, which forwards it
                            // here.
                            mainActivity.startActivityForResult(intent, RC_SIGN_IN);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        UnityMainActivity.log("SkSdkManager  onCreate" + savedInstanceState);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("CPECompletionHandler", "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                final String token = task.getResult().getToken();
                // Stored in a static build-config field, which getFireBaseToken reads directly.
                BuildConfig.FIREBASE_TOKEN = token;

                Log.d("CPECompletionHandler", token);
            }
        });
    }

    @Override
    public void initSdk(final Activity activity, Context context) {
        UnityMainActivity.log("SkSdkManager  initSdk" + context);
        mainActivity = activity;
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // An init exception is only printed. The receivers below are still registered
                    // and IGAWorks is still initialized.
                    BBGameSdk.defaultSdk().initSdk(mainActivity, null);
                } catch (ActivityNullPointerException e) {
                    e.printStackTrace();
                }

                // Both receivers must be registered here so the init, login, logout, pay and share
                // events reach this class. They are unregistered in onDestroy.
                BBGameSdk.defaultSdk().registerSDKEventReceiver(sdkEventReceiver);
                BBGameSdk.defaultSdk().registerSDKEventReceiver(bbgKrEventReceiver);
                // IGAWorks 用户ID使用 AppsFlyer UID
                IgawCommon.setUserId(FacebookSdk.getApplicationContext(), AppsFlyerLib.getInstance().getAppsFlyerUID(FacebookSdk.getApplicationContext()));
                IgawLiveOps.initialize(activity);
            }
        });
    }

    @Override
    public void login(final Activity activity, Context context, String callBackFunc) {
        if (isInited) {
            UnityMainActivity.log("+++++++++++++++++++++++++++ login:");
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SDKParams sdkParams = new SDKParams();
                        // The same region code is sent by switchAccount, so the two login entry
                        // points target the same region.
                        sdkParams.put("game_region", "000082");//区域代码
                        BBGameSdk.defaultSdk().login(activity, sdkParams);
                    } catch (ActivityNullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // When the SDK is not yet initialized, Unity gets no callback at all for this request.
            UnityMainActivity.log("+++++++++++++++++++++++++++ skipe login on SDK not inited");
        }

    }

    @Override
    public void switchAccount(final Activity activity, Context context) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("account_manager", "account_manager");
                    sdkParams.put("game_region", "000082");//区域代码
                    BBGameSdk.defaultSdk().login(activity, sdkParams);
                } catch (ActivityNullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void exitGame() {
        // Reports success immediately, without calling any SDK.
        SdkUnityFunction.CBUnity(SdkUnityFunction.SdkEitSuccessCallBack, SdkUnityFunction.Empty);
    }

    @Override
    public void logout(Activity activity, Context context) {
        logoutSuccess();
    }

    @Override
    public void logoutSuccess() {
        UnityMainActivity.log("注销账号成功!");
        SdkUnityFunction.CBUnity(SdkUnityFunction.LogoutSdkCallBack, SdkUnityFunction.Empty);
    }

    @Override
    public void payNew(Activity activity, Context context, String dataJsonStr) {
        try {
            UnityMainActivity.log("payNew+++++0" + dataJsonStr);
            JSONObject jo = new JSONObject(dataJsonStr);

            String playerId = GetJsonValue(jo, "playerId");// 角色ID。
            String playerName = GetJsonValue(jo, "playerName");// 角色名
            String playerLevel = GetJsonValue(jo, "playerLevel");// 角色等级
            String serverId = GetJsonValue(jo, "serverId");// 游戏区ID。
            String serverName = GetJsonValue(jo, "serverName");// 游戏区名。
            String postAmount = GetJsonValue(jo, "postAmount");// 总价
            String postCurrency = GetJsonValue(jo, "exchange");// 货币单位
            String productId = GetJsonValue(jo, "productId");// 商品ID
            String productName = GetJsonValue(jo, "productName");// 商品名
            String productDesc = GetJsonValue(jo, "productDesc");// 商品描述
            String customInfo = GetJsonValue(jo, "custom");
            String agent = GetJsonValue(jo, "agent");
            String orderId = GetJsonValue(jo, "orderId");// 游戏订单号
            String notifyURL = GetJsonValue(jo, "payCallbackUrl");
            // Appends customInfo as an extend query value, with no encoding. For example, notify
            // "n" and custom "abc" give "n?extend=abc"; an empty custom gives "n?extend=".
            String finalPayCallbackUrl = String.format("%s?extend=%s", notifyURL, customInfo);

            // Strips every occurrence of the count text from the product name. For example, name
            // "Gold 60" and count "60" give "Gold " with the trailing space kept.
            productName = productName.replace("" + Integer.parseInt(GetJsonValue(jo, "productCount")), "");
            final int price = Integer.parseInt(postAmount);

            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // The package id chooses the payment channel: 55 sets pay_way to "google", and
                    // 57 sets "onestore_v5" plus an app id entry. Any other value prints an error
                    // and sends the order with no pay_way.
                    int packageId = PublicTool.GetIntInAppMetaData(mainActivity, "PACKAGE_ID", 1);
                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("role_id", playerId);//角色id
                    sdkParams.put("role_name", playerName);//角色名称
                    sdkParams.put("zone_id", serverId);//区服id
                    sdkParams.put("zone_name", serverName);//区服名称
                    switch (packageId) {
                        case 55://Google
                            sdkParams.put("pay_way", "google");//渠道下单
                            break;
                        case 57://ONE Store
                            sdkParams.put("pay_way", "onestore_v5");//渠道下单
                            sdkParams.put("onestore_app_id", "ONESTORE_PUBLIC_KEY_PLACEHOLDER");
                            break;
                        default:
                            System.out.println("ERROR~~~~~~~~~~not appId");
                            break;
                    }
                    sdkParams.put("product_id", productId);//商品id
                    sdkParams.put("cp_order_id", orderId);//自定义订单号
                    sdkParams.put("callback_info", customInfo);
                    sdkParams.put("notify_url", finalPayCallbackUrl);
                    // Logs the params by reading SDKParams' declared fields through obj2Map.
                    UnityMainActivity.log("payNew+++++--:" + new JSONObject(obj2Map(sdkParams)));
                    try {
                        BBGameSdk.defaultSdk().pay(activity, sdkParams);
                    } catch (ActivityNullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });

            UnityMainActivity.log("payNew+++++1" + dataJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every field declared directly on the object's runtime class, not inherited ones. Keys
     * are the lowercased field names, values are the toString text, and null fields are skipped.
     * For example, a field named mParams becomes the key "mparams". Each field's accessible flag
     * is put back after it is read.
     */
    private static Map<String, String> obj2Map(Object obj) {
        Map<String, String> result = new HashMap<String, String>();

        Class<?> clz = obj.getClass();
        Field[] fields = clz.getDeclaredFields();
        for (int i = 0, len = fields.length; i < len; i++) {
            String varName = fields[i].getName().toLowerCase();
            try {
                boolean access = fields[i].isAccessible();
                fields[i].setAccessible(true);
                Object o = fields[i].get(obj);
                if (o != null)
                    result.put(varName, o.toString());
                fields[i].setAccessible(access);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Parses the role fields and posts a task to the UI thread. A malformed JSON string is only
     * logged.
     */
    private void uploadData(String dataJsonStr, int type) {
        try {
            UnityMainActivity.log("uploadData+++++" + type + ":" + dataJsonStr);
            JSONObject jo = new JSONObject(dataJsonStr);

            String playerId = GetJsonValue(jo, "playerId");// 角色ID。
            String playerName = GetJsonValue(jo, "playerName");// 角色名
            String playerLevel = GetJsonValue(jo, "playerLevel");// 角色等级
            String serverId = GetJsonValue(jo, "serverId");// 游戏区ID。

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createRoleLogNew(Activity activity, Context context, String dataJsonStr) {
        UnityMainActivity.log("createRoleLogNew+++++" + dataJsonStr);
    }

    @Override
    public void roleLvUpgradeLogNew(Activity activity, Context context, String dataJsonStr) {
        UnityMainActivity.log("roleLvUpgradeLogNew+++++" + dataJsonStr);
    }

    @Override
    public void enterSceneLogNew(Activity activity, Context context, final String dataJsonStr) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UnityMainActivity.log("enterSceneLogNew+++++" + dataJsonStr);
                    JSONObject jo = new JSONObject(dataJsonStr);

                    String playerId = GetJsonValue(jo, "playerId");// 角色ID。
                    String playerName = GetJsonValue(jo, "playerName");// 角色名

                    String dianFengLv = GetJsonValue(jo, "dianFengLv");

                    String serverId = GetJsonValue(jo, "serverId");// 游戏区ID。
                    String serverName = GetJsonValue(jo, "serverName");// 游戏区名。

                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("role_id", playerId);//角色ID
                    sdkParams.put("role_name", playerName);//角色名称
                    sdkParams.put("role_level", dianFengLv);//角色等级
                    sdkParams.put("zone_id", serverId);//角色所在游戏区域ID

                    sdkParams.put("zone_name", serverName);//角色所在游戏区域名称
                    try {
                        BBGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
                    } catch (ActivityNullPointerException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public String getGameChannelId() {
        int packageId = PublicTool.GetIntInAppMetaData(mainActivity, "PACKAGE_ID", 0);
        String ChannelId = String.valueOf(packageId);
        UnityMainActivity.log("+++++++++++getGameChannelId+++++" + ChannelId);
        return ChannelId;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        BBGameSdk.defaultSdk().unregisterSDKEventReceiver(this.sdkEventReceiver);
        BBGameSdk.defaultSdk().unregisterSDKEventReceiver(this.bbgKrEventReceiver);
        this.bbgKrEventReceiver = null;
        this.sdkEventReceiver = null;
    }
    
    @Override
    public void onResume() {
        IgawLiveOps.resume(mainActivity);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        signInSilently(mainActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onRestoreInstanceState(android.os.Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Google sign-in request is handled here. Success is silent; failure shows the
        // status message and is not asked again on resume. When there is no message, it shows the
        // fallback text followed by the numeric status code.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (!signInResult.isSuccess()) {
                googleSignInDeclined = true;
                String signInFailedMessage = signInResult.getStatus().getStatusMessage();
                if (signInFailedMessage == null || signInFailedMessage.isEmpty()) {
                    // The fallback is the string resource followed directly by the status code
                    // with no separator. For example, code 8 gives the resource text immediately
                    // followed by "8".
                    signInFailedMessage = mainActivity.getString(R.string.bbg_text_google_login_fail) + signInResult.getStatus().getStatusCode();
                }
                Toast.makeText(mainActivity, signInFailedMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public int getUserType() {
        UnityMainActivity.log("+++++getUserType:");
        return 0;
    }

    @Override
    public boolean hasSwitchAccount() {
        return false;
    }

    @Override
    public boolean hasChannelCenter(Context context) {
        return false;
    }

    @Override
    public void openChannelCenter(Context context) {

    }

    @Override
    public String getChannelParameter1() {
        return "";
    }

    @Override
    public String getChannelParameter2() {
        return "";
    }

    @Override
    public boolean hasLogout() {
        return true;
    }

    @Override
    public boolean hasExitDialog(Context context) {
        return false;
    }

    @Override
    public void showExitDialog(Context context) {

    }

    @Override
    public void onLoginVerifyed(Activity activity, String data) {

    }

    /**
     * Sends one event to three sinks: BBGameSdk's log, AppsFlyer, and IGAWorks retention, which
     * receives only the name. For AppsFlyer, the bundle is copied into a map with getString(key,
     * ""), so a value that is null or not a String becomes "".
     */
    private void addEventLog(String eventName, Bundle bundle) {
        BBGameSdk.defaultSdk().addLogEvent(mainActivity, eventName, bundle);
        Map<String, Object> eventValues = new HashMap<>();
        for (String key : bundle.keySet()) {
            eventValues.put(key, bundle.getString(key, ""));
        }
        AppsFlyerLib.getInstance().trackEvent(mainActivity, eventName, eventValues);
        IgawAdbrix.retention(eventName);
    }

    private void showToastInfo(String info) {
    }

    @Override
    public void trackEvent(final String jsonMsg) {
        UnityMainActivity.log("+++++trackEvent:" + jsonMsg);
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    JSONObject jo = new JSONObject(jsonMsg);
                    String playerId = GetJsonValue(jo, "playerId");// 角色ID。
                    String playerName = GetJsonValue(jo, "playerName");// 角色名
                    String serverId = GetJsonValue(jo, "serverId");// 游戏区ID。
                    String serverName = GetJsonValue(jo, "serverName");// 游戏区名。
                    String eventName = GetJsonValue(jo, "eventName");// event名


                    Bundle bundle = new Bundle();
                    bundle.putString("roleId", playerId);
                    bundle.putString("roleName", playerName);
                    bundle.putString("serverId", serverId);
                    bundle.putString("serverName", serverName);
                    //上报数据
                    addEventLog(eventName, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void facebookInvite(String jsonMsg) {
        UnityMainActivity.log("+++++facebookInvite:" + jsonMsg);
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    @Override
    public void facebookShare(String jsonMsg) {
        UnityMainActivity.log("+++++facebookShare:" + jsonMsg);
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (isInited) {
                    try {
                        JSONObject jo = new JSONObject(jsonMsg);
                        String contentUrl = GetJsonValue(jo, "contentUrl");
                        String contentTitle = GetJsonValue(jo, "contentTitle");
                        String contentDesc = GetJsonValue(jo, "contentDesc");
                        SDKParams par = new SDKParams();
                        par.put("social_action", "action_facebook_share");
                        par.put("facebook_share_content_url", contentUrl);
                        // contentDesc is sent as the share quote and contentTitle as the share
                        // tag, so the field names do not match one-to-one.
                        par.put("facebook_share_quote", contentDesc);
                        par.put("facebook_share_tag", contentTitle);
                        try {
                            BBGameSdk.defaultSdk().startSocialActivity(mainActivity, par);
                        } catch (ActivityNullPointerException e1) {
                            e1.printStackTrace();
                        }
                    } catch (JSONException e) {

                    }
                }
            }
        });
    }

    @Override
    public void showFacebookSocialDialog(String jsonMsg) {
        UnityMainActivity.log("+++++showFacebookSocialDialog:" + jsonMsg);
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }


    /**
     * Unlocks only when Play services are available and a Google account has already signed in.
     * Otherwise the request is dropped without any callback. The unlock call's task is not
     * observed.
     */
    private void recordeAchievements(Activity act, String achievementsId) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(act) == ConnectionResult.SUCCESS) {
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(act);

            if (signInAccount != null) {
                //구글 플레이 업적 해금 시키기.
                Games.getAchievementsClient(act, signInAccount).unlock(achievementsId);
            }
        }
    }

    @Override
    public void unlockGoogleAchievement(final String achievementsId) {
        UnityMainActivity.log("+++++unlockGoogleAchievement:" + achievementsId);
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                recordeAchievements(mainActivity, achievementsId);
            }
        });
    }

    @Override
    public void showGoogleAchievements() {
        UnityMainActivity.log("+++++showGoogleAchievements:");
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mainActivity) == ConnectionResult.SUCCESS) {
                    GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(mainActivity);

                    if (signInAccount != null) {
                        //구글 플레이 업적 팝업 보기.
                        Games.getAchievementsClient(mainActivity, signInAccount)
                                .getAchievementsIntent()
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        mainActivity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                                    }
                                });
                    }
                }
            }
        });
    }

    @Override
    public void igaworks(final String msg) {
        UnityMainActivity.log("+++++igaworks:" + msg);

        IgawLiveOps.requestPopupResource(mainActivity, new LiveOpsPopupResourceEventListener() {
            @Override
            public void onReceiveResource(boolean isReceived) {

                Log.d("liveops", "isReceivePopupResource? :: " + isReceived);

                if (isReceived) {
                    IgawLiveOps.showPopUp(mainActivity, msg, null);
                }
            }
        });
    }

    @Override
    public void openCustomerService(final String data) {
        UnityMainActivity.log("+++++++++++++++++++++++++++ showCustomerService:" + data);
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    JSONObject jo = new JSONObject(data);
                    String playerId = GetJsonValue(jo, "playerId");// 角色ID。
                    String playerName = GetJsonValue(jo, "playerName");// 角色名
                    String serverId = GetJsonValue(jo, "serverId");// 游戏区ID。
                    String serverName = GetJsonValue(jo, "serverName");// 游戏区名。

                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("role_id", playerId);//角色ID
                    sdkParams.put("role_name", playerName);//角色名称
                    sdkParams.put("zone_id", serverId);//角色所在游戏区域ID
                    sdkParams.put("zone_name", serverName);//角色所在游戏区域名称
                    try {
                        BBGameSdk.defaultSdk().openCustomerService(mainActivity, sdkParams);
                    } catch (ActivityNullPointerException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void openCafe() {
        CafeUtil.openCafe(mainActivity);
    }

    @Override
    public void checkAudio() {
        System.out.println("checkPermission开始请求AUDIO权限 " + ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.RECORD_AUDIO));
        if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mainActivity,
                    new String[] {Manifest.permission.RECORD_AUDIO},
                    PERMISSIONS_REQUEST_AUDIO);
        }
    }

    @Override
    public String getMicrophoneStatus() {
        if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return "1";
        } else {
            return "2";
        }
    }

    @Override
    public String getFireBaseToken() {
        return BuildConfig.FIREBASE_TOKEN;
    }

    @Override
    public int checkNecessaryPermissions() {
        UnityMainActivity.log("+++++checkNecessaryPermissions========:");
        if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void requestNecessaryPremissions() {
        List<String> needsPermission = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needsPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String[] pStrings = new String[needsPermission.size()];
            pStrings = needsPermission.toArray(pStrings);
            ActivityCompat.requestPermissions(mainActivity, pStrings, PERMISSIONS_NECESSARY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        System.out.println("onRequestPermissionsResult " + Arrays.toString(grantResults));
        // ret starts as "true", and the first denied entry decides the result, after which the
        // loop stops. Denial of entry 0 with no rationale to show, which is how a "don't ask
        // again" choice appears, opens the settings dialog and gives "never"; any other denial
        // gives "false". An empty grantResults array leaves "true".
        if (requestCode == PERMISSIONS_NECESSARY) {
            String ret = "true";
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (i == 0 && ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permissions[i]) == false) {
                        // 用户选择不再提醒
                        openSetting(PERMISSIONS_NECESSARY);
                        ret = "never";
                    } else {
                        // 拒绝
                        ret = "false";
                    }
                    break;
                }
            }
            SdkUnityFunction.CBUnity(SdkUnityFunction.RequestNecessaryCallback, ret);
        }
        // 麦克风权限申请
        if (requestCode == PERMISSIONS_REQUEST_AUDIO) {
            // An empty grantResults array reaches the else branch and reports "true".
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permissions[0])) {
                    // 用户选择不再提醒
                    openSetting(PERMISSIONS_REQUEST_AUDIO);
                    // Both denial branches send "false". The only difference is that the settings
                    // dialog opens when no rationale can be shown.
                    SdkUnityFunction.CBUnity(SdkUnityFunction.CheckAudioCallBack, "false");
                } else {
                    // 拒绝权限
                    SdkUnityFunction.CBUnity(SdkUnityFunction.CheckAudioCallBack, "false");
                }
            } else {
                SdkUnityFunction.CBUnity(SdkUnityFunction.CheckAudioCallBack, "true");
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with text chosen by request code; any other code
     * gets an empty message. The positive button opens this app's details screen in system
     * settings with the request code as its result code. For the storage code, the negative button
     * finishes the activity and ends the process with System.exit(0).
     */
    private void openSetting(int requestTaget) {
        String text = "";
        if (requestTaget == PERMISSIONS_REQUEST_AUDIO) {
            text = "권한 요청을 승인해야 보이스 채팅 기능을 사용 할 수 있습니다.\n" +
                    "(설정 - 애플리케이션 선택 - 권한 오픈을 하여 재설정 가능합니다";
        } else if (requestTaget == PERMISSIONS_NECESSARY) {
            text = "저장공간 권한을 거부하는 경우 게임 플레이가 불가능 합니다.\n" + " 설정 - 애플리케이션 관리 – 애플리케이션 선택 - 권한 해제";
        }

        new AlertDialog.Builder(mainActivity).setMessage(text).setPositiveButton("설정", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mainActivity.getPackageName()));
                mainActivity.startActivityForResult(intent, requestTaget);
            }
        }).setNegativeButton("종료", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (requestTaget == PERMISSIONS_REQUEST_AUDIO) {
                    showToastInfo("用户拒绝授权，无法使用相关功能");
                } else {
                    showToastInfo("退出游戏");
                    System.out.println("退出游戏");
                    mainActivity.finish();
                    System.exit(0);
                }
            }
        }).setCancelable(false).show();
    }

    @Override
    public String checkFireBase() {
        boolean isTimeSet = mainActivity.getSharedPreferences("sp_is_push_at_night", Context.MODE_PRIVATE).getBoolean("sp_is_push_at_night", false);
        boolean isAdChecked = mainActivity.getSharedPreferences("sp_is_collect_advertise", Context.MODE_PRIVATE).getBoolean("sp_is_collect_advertise", false);
        int night = 0;
        int game = 0;
        if (isTimeSet) {
            night = 1;
        } else {
            night = 0;
        }
        if (isAdChecked) {
            game = 1;
        } else {
            game = 0;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("night", night);
            json.put("game", game);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

}
