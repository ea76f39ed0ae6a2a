/*
 * Stand-in for Google sign-in (served by no registry here): the account that the silent sign-in
 * signed in is the last signed-in account from then on.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {
    static GoogleSignInAccount account;
    static boolean signedOut;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, String... scopes) {
        return account != null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
