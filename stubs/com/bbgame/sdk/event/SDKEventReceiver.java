/*
 * Stand-in for the platform SDK's event receiver (served by no registry): its subclasses' methods
 * marked with @Subscribe get the SDK's events.
 */
package com.bbgame.sdk.event;

public abstract class SDKEventReceiver {
}
