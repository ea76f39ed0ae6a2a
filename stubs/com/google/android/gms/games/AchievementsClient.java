/*
 * Stand-in for Google Play Games' achievements (served by no registry here): an unlock is logged under
 * tag "Games", and the achievements Intent is there at once.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {

    public void unlock(String id) {
        Log.i("Games", "unlock " + id);
    }

    public Task<Intent> getAchievementsIntent() {
        return new Task<>(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }
}
