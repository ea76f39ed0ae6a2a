/*
 * Stand-in for Google Play services' completion listener (served by no registry here).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
