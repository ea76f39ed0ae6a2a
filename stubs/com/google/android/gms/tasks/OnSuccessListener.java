/*
 * Stand-in for Google Play services' success listener (served by no registry here).
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
