/*
 * Stand-in for Google sign-in's result (served by no registry here).
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final Status status;

    public GoogleSignInResult(Status status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status.getStatusCode() == 0;
    }

    public Status getStatus() {
        return status;
    }
}
