/*
 * Stand-in for a Google account signed in (served by no registry here).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
