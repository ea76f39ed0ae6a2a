package com.alvitia.qyj3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.alvitia.qyj3d.sdk.SdkProxyManager;
import com.bbgame.sdk.BBGameSdk;
import com.bbgame.sdk.api.model.ResultModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SkSdkManagerTest extends AppLaunch {
    private static final String ROLE = "{\"playerId\":\"7\",\"playerName\":\"Ann\",\"playerLevel\":\"40\",\"dianFengLv\":\"90\","
            + "\"serverId\":\"3\",\"serverName\":\"S3\",\"eventName\":\"level_up\"}";

    private static void assertHas(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text + " has " + part, text.contains(part));
        }
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    public void loginAndSwitchAccountAnswerWithAToken() throws Exception {
        activity.loginSdk("state");
        activity.switchAccount();
        List<String> unity = unity();
        assertEquals(3, unity.size());
        JSONObject login = new JSONObject(unity.get(1).substring("LoginSdkCallBack ".length()));
        assertEquals("21", login.getString("sdk_gameId"));
        assertFalse(login.getString("sdk_token").isEmpty());
        assertTrue(unity.get(2).startsWith("LoginSdkCallBack {"));
        assertHas(logs("BBGameSdk", "login ").get(1), "account_manager=account_manager", "game_region=000082");
    }

    @Test
    public void loginBeforeInitIsSkippedAndAFailedLoginIsALogout() {
        SdkProxyManager.GetInstance().login(activity, activity, "state");
        BBGameSdk.defaultSdk().dispatch(5, "refused");
        assertEquals(List.of(INIT, "LogoutSdkCallBack "), unity());
        assertTrue(logs("BBGameSdk", "login").isEmpty());
    }

    @Test
    public void logoutAndTheSdksLogoutEventTellUnity() {
        activity.logout();
        BBGameSdk.defaultSdk().dispatch(13);
        assertEquals(List.of(INIT, "LogoutSdkCallBack ", "LogoutSdkCallBack "), unity());
        assertEquals(List.of("logoutAndDeleteToken"), logs("OAuthLogin", ""));
    }

    @Test
    public void payHandsTheOrderToTheSdkAndAnswersUnpaidOrPaid() {
        activity.payNew("{\"playerId\":\"7\",\"serverId\":\"3\",\"productId\":\"gem100\",\"productName\":\"100 Gems\","
                + "\"productCount\":\"100\",\"postAmount\":\"1200\",\"orderId\":\"o1\",\"payCallbackUrl\":\"https://pay/cb\",\"custom\":\"c1\"}");
        assertHas(logs("BBGameSdk", "pay ").get(0), "pay_way=google", "notify_url=https://pay/cb?extend=c1",
                "product_id=gem100", "cp_order_id=o1", "role_id=7", "zone_id=3", "callback_info=c1");
        assertEquals("SDKPayResultCallBack err\u0001ResultModel{msg=unpaid gem100}", last(unity()));
        BBGameSdk.defaultSdk().dispatch(7, new ResultModel("paid"));
        assertEquals("SDKPayResultCallBack suc\u0001ResultModel{msg=paid}", last(unity()));
    }

    @Test
    public void aProductCountThatIsNoNumberStartsNoPayment() {
        assertThrows(NumberFormatException.class, () -> activity.payNew("{\"productCount\":\"ten\",\"postAmount\":\"1\"}"));
        assertTrue(logs("BBGameSdk", "pay ").isEmpty());
        assertEquals(List.of(INIT), unity());
    }

    @Test
    public void roleReportsGoToTheSdkAndTheLog() {
        activity.enterSceneLogNew(ROLE);
        activity.createRoleLogNew(ROLE);
        activity.roleLvUpgradeLogNew(ROLE);
        assertHas(logs("BBGameSdk", "submitRoleData ").get(0), "role_level=90", "role_id=7", "role_name=Ann", "zone_id=3", "zone_name=S3");
        List<String> log = logs("UnityMainActivityTag", "fnsdk: [log]: ");
        assertTrue(log.contains("createRoleLogNew+++++" + ROLE));
        assertTrue(log.contains("roleLvUpgradeLogNew+++++" + ROLE));
    }

    @Test
    public void trackEventReachesTheSdkAppsFlyerAndIgaworks() {
        activity.trackEvent(ROLE);
        assertHas(logs("BBGameSdk", "addLogEvent level_up ").get(0), "roleId=7", "roleName=Ann", "serverId=3", "serverName=S3");
        assertHas(logs("AppsFlyer", "trackEvent level_up ").get(0), "roleId=7", "roleName=Ann", "serverId=3", "serverName=S3");
        assertEquals(List.of("retention level_up"), logs("IgawAdbrix", ""));
    }

    @Test
    public void facebookShareAnswersUnity() {
        activity.facebookShare("{\"contentUrl\":\"https://game/news\",\"contentTitle\":\"t\",\"contentDesc\":\"d\"}");
        activity.facebookShare("{\"contentTitle\":\"t\"}");
        activity.facebookInvite("{}");
        activity.showFacebookSocialDialog("{}");
        assertEquals(List.of(INIT, "SDKFaceBookShareResultCallBack Facebook share success",
                "SDKFaceBookShareResultCallBack fail\u0001no content url"), unity());
        List<String> log = logs("UnityMainActivityTag", "fnsdk: [log]: +++++");
        assertTrue(log.contains("facebookInvite:{}"));
        assertTrue(log.contains("showFacebookSocialDialog:{}"));
    }

    @Test
    public void customerServiceGetsTheRolesIds() {
        activity.openCustomerService(ROLE);
        assertHas(logs("BBGameSdk", "openCustomerService ").get(0), "role_id=7", "role_name=Ann", "zone_id=3", "zone_name=S3");
    }

    @Test
    public void cafeStartsOnceInitialisedWithTheIdsFromResources() {
        activity.openCafe();
        activity.openCafe();
        assertEquals(List.of("init YOUR_NAVER_CLIENT_ID 0", "startHome", "startHome"), logs("Glink", ""));
    }

    @Test
    public void googleAchievementsUseTheAccountSignedInOnResume() {
        activity.unlockGoogleAchievement("first_win");
        activity.showGoogleAchievements();
        assertEquals(List.of("unlock first_win"), logs("Games", ""));
        assertEquals(9003, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aDeclinedGoogleSignInShowsTheResourceTextAndIsNotAskedAgainOnResume() {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        try {
            controller.pause().resume();
            assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
            shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_CANCELED, new Intent());
            assertEquals("Google login failed: 12500", ShadowToast.getTextOfLatestToast());
            controller.pause().resume();
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        } finally {
            shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", true));
        }
    }

    @Test
    public void igaworksShowsTheLiveOpsPopup() {
        activity.igaworks("event_popup");
        assertEquals(List.of("event_popup"), logs("IgawLiveOps", "showPopUp "));
    }

    @Test
    public void pushTokenAndSettings() throws Exception {
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), activity.getFireBaseToken());
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
        String name = activity.getPackageManager().resolveService(event, 0).serviceInfo.name;
        Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
        ((FirebaseMessagingService) service).onNewToken("renewed");
        assertEquals("renewed", activity.getFireBaseToken());
        assertEquals("{\"night\":0,\"game\":0}", activity.checkFireBase());
        activity.getSharedPreferences("sp_is_collect_advertise", Context.MODE_PRIVATE).edit()
                .putBoolean("sp_is_collect_advertise", true).commit();
        assertEquals("{\"night\":0,\"game\":1}", activity.checkFireBase());
    }
}
