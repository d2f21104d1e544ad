package com.calroNor.TurboStar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Makes the dialog that a page shows on the app's first start.
 */
public class DialogFactory {

    public static Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.first_start_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
