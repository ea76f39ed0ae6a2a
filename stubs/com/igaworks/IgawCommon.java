/*
 * Stand-in for IGAWorks' common SDK (served by no registry): the user id is only logged.
 */
package com.igaworks;

import android.content.Context;
import android.util.Log;

public class IgawCommon {

    public static void setUserId(Context context, String userId) {
        Log.i("IgawCommon", "setUserId " + userId);
    }
}
