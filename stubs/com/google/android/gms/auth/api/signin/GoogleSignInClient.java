/*
 * Stand-in for Google sign-in's client (served by no registry here): the silent sign-in signs in one
 * stand-in account at once; after signOut it fails until an interactive sign-in succeeds.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.signedOut) {
            return new Task<>(null, new Exception("sign in required"));
        }
        GoogleSignIn.account = new GoogleSignInAccount();
        return new Task<>(GoogleSignIn.account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        GoogleSignIn.signedOut = true;
        return new Task<>(null, null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
