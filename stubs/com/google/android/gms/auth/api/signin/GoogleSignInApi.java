/*
 * Stand-in for Google sign-in's result reader (served by no registry here): a result Intent that
 * holds no account reads as a failed sign-in, status code 12500, with no message; one that holds an
 * account signs it in.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final int SIGN_IN_FAILED = 12500;

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        boolean signedIn = data != null && data.hasExtra("googleSignInAccount");
        if (signedIn) {
            GoogleSignIn.account = new GoogleSignInAccount();
            GoogleSignIn.signedOut = false;
        }
        return new GoogleSignInResult(new Status(signedIn ? 0 : SIGN_IN_FAILED));
    }
}
