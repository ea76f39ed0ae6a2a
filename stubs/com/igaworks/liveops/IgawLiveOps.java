/*
 * Stand-in for IGAWorks' LiveOps (served by no registry): the popup resource is there at once, and a
 * popup shown is logged under tag "IgawLiveOps".
 */
package com.igaworks.liveops;

import android.content.Context;
import android.util.Log;

import com.igaworks.liveops.livepopup.LiveOpsPopupResourceEventListener;

public class IgawLiveOps {

    public static void initialize(Context context) {
        Log.d("IgawLiveOps", "initialize");
    }

    public static void resume(Context context) {
        Log.d("IgawLiveOps", "resume");
    }

    public static void requestPopupResource(Context context, LiveOpsPopupResourceEventListener listener) {
        listener.onReceiveResource(true);
    }

    public static void showPopUp(Context context, String popupKey, Object popupListener) {
        Log.i("IgawLiveOps", "showPopUp " + popupKey);
    }
}
