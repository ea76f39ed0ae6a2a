/*
 * Stand-in for Google Play services' call status (served by no registry here): a code, no message.
 */
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return null;
    }
}
