/*
 * Stand-in for the platform SDK's exception (served by no registry): thrown by a call given no Activity.
 */
package com.bbgame.sdk.exception;

public class ActivityNullPointerException extends Exception {
}
