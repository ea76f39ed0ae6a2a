/*
 * Stand-in for the Naver Cafe SDK (served by no registry): no cafe is shown; init and each start are
 * logged under tag "Glink", and the listeners are taken but never called.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Gives game code the Naver Cafe SDK's static calls and callback interfaces; since each setter
 * drops its listener, code waiting on a start, stop, post or vote callback never runs.
 */
public class Glink {
    private static final String TAG = "Glink";

    public interface OnSdkStartedListener {
        void onSdkStarted();
    }

    public interface OnSdkStoppedListener {
        void onSdkStopped();
    }

    public interface OnClickAppSchemeBannerListener {
        void onClickAppSchemeBanner(String scheme);
    }

    public interface OnJoinedListener {
        void onJoined();
    }

    public interface OnPostedArticleListener {
        void onPostedArticle(int menuId, int imageCount, int videoCount);
    }

    public interface OnPostedCommentListener {
        void onPostedComment(int articleId);
    }

    public interface OnVotedListener {
        void onVoted(int articleId);
    }

    public interface OnWidgetScreenshotClickListener {
        void onScreenshotClick();
    }

    public interface OnRecordFinishListener {
        void onRecordFinished(String videoPath);
    }

    public static void init(Activity activity, String clientId, String clientSecret, int cafeId) {
        Log.i(TAG, "init " + clientId + " " + cafeId);
    }

    /**
     * Only logs, where the real SDK opens the cafe's home screen over the activity.
     */
    public static void startHome(Activity activity) {
        Log.i(TAG, "startHome");
    }

    public static void setUseScreenshot(Activity activity, boolean use) {
    }

    public static void setUseVideoRecord(Activity activity, boolean use) {
    }

    public static void startImageWrite(Activity activity, String imageUri) {
        Log.i(TAG, "startImageWrite " + imageUri);
    }

    public static void startVideoWrite(Activity activity, String videoPath) {
        Log.i(TAG, "startVideoWrite " + videoPath);
    }

    public static void setOnSdkStartedListener(OnSdkStartedListener listener) {
    }

    public static void setOnSdkStoppedListener(OnSdkStoppedListener listener) {
    }

    public static void setOnClickAppSchemeBannerListener(OnClickAppSchemeBannerListener listener) {
    }

    public static void setOnJoinedListener(OnJoinedListener listener) {
    }

    public static void setOnPostedArticleListener(OnPostedArticleListener listener) {
    }

    public static void setOnPostedCommentListener(OnPostedCommentListener listener) {
    }

    public static void setOnVotedListener(OnVotedListener listener) {
    }

    public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener listener) {
    }

    public static void setOnRecordFinishListener(OnRecordFinishListener listener) {
    }
}
