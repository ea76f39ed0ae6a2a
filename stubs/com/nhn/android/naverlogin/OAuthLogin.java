/*
 * Stand-in for Naver login (served by no registry): clearing the token is only logged.
 */
package com.nhn.android.naverlogin;

import android.content.Context;
import android.util.Log;

public class OAuthLogin {
    private static final OAuthLogin instance = new OAuthLogin();

    public static OAuthLogin getInstance() {
        return instance;
    }

    public void logoutAndDeleteToken(Context context) {
        Log.i("OAuthLogin", "logoutAndDeleteToken");
    }
}
