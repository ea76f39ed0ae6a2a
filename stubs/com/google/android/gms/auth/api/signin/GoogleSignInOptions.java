/*
 * Stand-in for Google sign-in's options (served by no registry here): the games sign-in and its scope.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public String[] getScopeArray() {
        return new String[] {"games_lite"};
    }
}
