/*
 * Stand-in for the platform SDK's own Korean-channel event receiver (served by no registry): it
 * subscribes to no event here.
 */
package com.bbgame.sdk.common;

import com.bbgame.sdk.event.SDKEventReceiver;

public class BBGKrEventReceiver extends SDKEventReceiver {
}
