/*
 * Stand-in for Google sign-in's client (served by no registry here): the silent sign-in signs in one
 * stand-in account at once.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignIn.account = new GoogleSignInAccount();
        return new Task<>(GoogleSignIn.account);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
