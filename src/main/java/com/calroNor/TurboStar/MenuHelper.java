package com.calroNor.TurboStar;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Themes a page's action bar and options menu, and handles the menu items that all pages share.
 */
public class MenuHelper {

    /** The theme style resource that the manifest gives the page. */
    public static int resolveThemeStyle(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void applyActionBarTheme(ActionBar actionBar, Drawable background) {
        actionBar.setBackgroundDrawable(background);
        // Makes the home item tappable, so that it reaches handleItemSelected.
        actionBar.setHomeButtonEnabled(true);
    }

    public static void applyMenuTheme(MenuInflater inflater, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    /** The action bar's home item closes the page; any other item is left to the caller. */
    public static boolean handleItemSelected(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
