package com.calroNor.TurboStar;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Records each lifecycle step of a page, and the content mode it applies, in the system log.
 */
public class ActivityHooks {
    public static final String TAG = "TurboStar";

    private static void record(Activity activity, String step) {
        Log.i(TAG, activity.getClass().getSimpleName() + " " + step);
    }

    /** With {@link ContentMode#NONE} the content layout keeps the WebView alone. */
    public static void applyContentMode(Activity activity, LinearLayout contentLayout, ContentMode mode) {
        record(activity, "applyContentMode " + mode);
    }

    public static void onStart(Activity activity) {
        record(activity, "onStart");
    }

    public static void onResume(Activity activity) {
        record(activity, "onResume");
    }

    public static void onPause(Activity activity) {
        record(activity, "onPause");
    }

    public static void onStop(Activity activity) {
        record(activity, "onStop");
    }

    public static void onDestroy(Activity activity) {
        record(activity, "onDestroy");
    }

    public static void onBackPressed(Activity activity) {
        record(activity, "onBackPressed");
    }
}
