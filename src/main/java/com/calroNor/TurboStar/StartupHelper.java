/*
 * Reads a boolean from private preferences and shows dialog 0 only while it is unset, then sets
 * it, so later starts skip the dialog.
 */
package com.calroNor.TurboStar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shows dialog 0 on the app's first start, and never again.
 */
public class StartupHelper {
    private static final String PREFERENCES = "TurboStar";
    private static final String FIRST_START_DONE = "firstStartDone";

    public static void start(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (!preferences.getBoolean(FIRST_START_DONE, false)) {
            activity.showDialog(0);
            // commit writes at once, so a page opened right after sees the flag.
            preferences.edit().putBoolean(FIRST_START_DONE, true).commit();
        }
    }
}
