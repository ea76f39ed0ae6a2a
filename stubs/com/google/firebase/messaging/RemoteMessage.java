/*
 * Stand-in for a Firebase push message (its real package asks its service on the internet).
 */
package com.google.firebase.messaging;

public class RemoteMessage {
    private final String from;

    public RemoteMessage(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
