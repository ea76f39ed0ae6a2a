/*
 * Stand-in for IGAWorks' adbrix (served by no registry): a retention event is only logged.
 */
package com.igaworks.adbrix;

import android.util.Log;

public class IgawAdbrix {

    public static void retention(String eventName) {
        Log.i("IgawAdbrix", "retention " + eventName);
    }
}
