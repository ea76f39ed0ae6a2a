/*
 * Opens the in-app Naver cafe community through the Glink SDK, starting the SDK on first use.
 * openCafe checks a static flag. On the first call it reads the cafe id, client id and secret from
 * string resources looked up by name, initializes Glink, registers listeners, sets the flag and
 * then shows the home screen. Screenshot-widget clicks save the activity's view as a PNG in the
 * app's files directory and pass its URI to the article writer. Finished recordings go to the
 * video writer. Every listener keeps the activity given on that first call.
 */
package com.alvitia.qyj3d.sdk.sk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.naver.glink.android.sdk.Glink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CafeUtil {
    /**
     * Static across activities and set only after initCafe returns, so an init that throws is
     * tried again on the next openCafe.
     */
    private static boolean cafeIsInit ;
    public static void openCafe(Activity activity){
        if(cafeIsInit)
        {
            Glink.startHome(activity);
        }
        else
        {
            initCafe(activity);
            cafeIsInit = true;
            Glink.startHome(activity);
        }
    }

    // 按名称查找字符串资源的 ID
    private static int getStringId(Activity activity,String name) {
        // getIdentifier returns 0 when no string resource has this name.
        return activity.getResources().getIdentifier(name,"string",activity.getPackageName());
    }
    private static void initCafe(final Activity activity) {
        // The cafe id is kept as a string resource and parsed here, so non-numeric text throws
        // NumberFormatException before Glink is touched.
        int cafeId = Integer.valueOf(activity.getString(getStringId( activity,"bbg_naver_cafeId")));
        String clientId = activity.getString(getStringId( activity,"bbg_naver_clientId"));
        String clientSecret = activity.getString(getStringId( activity,"bbg_naver_clientSecret"));

        // Options are set before Glink.init: the SDK's own screenshot is off and video recording
        // is on.
        Glink.setUseScreenshot(activity, false);
        Glink.setUseVideoRecord(activity, true);
        Glink.init(activity, clientId, clientSecret, cafeId);

        Glink.setOnSdkStartedListener(new Glink.OnSdkStartedListener() {
            @Override
            public void onSdkStarted() {
                //Glink SDK 시작 시 호출되는 콜백
            }
        });
        Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {
            @Override
            public void onSdkStopped() {
                //Glink SDK 종료과정에 타게되는 콜백
            }
        });
        Glink.setOnClickAppSchemeBannerListener(new Glink.OnClickAppSchemeBannerListener() {
            @Override
            public void onClickAppSchemeBanner(final String scheme) {
                // The banner's scheme is only shown as a toast, not opened.
                Toast.makeText(activity, scheme, Toast.LENGTH_LONG).show();
            }
        });
        Glink.setOnJoinedListener(new Glink.OnJoinedListener() {
            @Override
            public void onJoined() {
                Toast.makeText(activity, "카페에 가입하였습니다. (from listener)", Toast.LENGTH_SHORT).show();
            }
        });
        Glink.setOnPostedArticleListener(new Glink.OnPostedArticleListener() {
            @Override
            public void onPostedArticle(int menuId, int imageCount, int videoCount) {
                String.format("게시글이 작성되었습니다. (from listener, 메뉴: %d)", menuId);
            }
        });
        Glink.setOnPostedCommentListener(new Glink.OnPostedCommentListener() {
            @Override
            public void onPostedComment(int articleId) {
                String.format("댓글이 작성되었습니다. (from listener, 게시글: %d)", articleId);
            }
        });
        Glink.setOnVotedListener(new Glink.OnVotedListener() {
            @Override
            public void onVoted(int articleId) {
                String.format("투표가 완료 되었습니다. (from listener, 게시글: %d)", articleId);
            }
        });

        Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {
            @Override
            public void onScreenshotClick() {
                // If writing the file fails, screenshot returns null and that null is passed on.
                Glink.startImageWrite(activity, screenshot(activity));

            }
            /** 스크린 캡쳐
             * @param activity - 스크린을 캡쳐할 액티비티
             * @return 스크린 이미지 파일의 경로
             */
            String screenshot(Activity activity){
                Window w = activity.getWindow();
                //화면캡쳐
                View view = w.getDecorView().findViewById(android.R.id.content).getRootView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache(true);
                Bitmap b = view.getDrawingCache(true);
                // Current milliseconds in the name keep each capture in its own file.
                String filename = "screenshot" + System.currentTimeMillis() + ".png";
                String savePath = null;
                try {
                    File file = new File(activity.getFilesDir(), filename);
                    file.createNewFile();
                    // The file URI string, not the plain path, is what goes to Glink.
                    savePath = file.toURI().toString();
                    OutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect.
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after the catch as well, so the drawing cache is switched off even when
                // saving fails.
                view.setDrawingCacheEnabled(false);
                return savePath;

            }
        });
        Glink.setOnRecordFinishListener(new Glink.OnRecordFinishListener() {
            @Override
            public void onRecordFinished(String videoPath) {
                // The recording path from the SDK goes straight to the video writer.
                Glink.startVideoWrite(activity, videoPath);
            }
        });
    }
}
