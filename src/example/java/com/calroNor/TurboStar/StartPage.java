/*
 * Acts as a launcher for one page of the app under Robolectric and prints what that page shows.
 * Every launcher entry is printed, and the page property picks one of them. The navigation
 * property becomes an extra on the intent. The chosen activity is then set up, its looper is idled
 * and a fresh menu is filled, and only then are the title, the WebView URL and the menu items
 * printed.
 */
package com.calroNor.TurboStar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: plays the host's part under Robolectric. It takes the app's launcher entries through
 * the PackageManager, starts one (the first, or -Dpage=CustompageNNN; -Dnavigation=/x.html is
 * handed on as the NAVIGATION_PAGE extra) and prints what the page shows. Not part of the tests:
 * mvn -q test -Dtest=StartPage -Dpage=Custompage365014
 */
@RunWith(RobolectricTestRunner.class)
public class StartPage {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        String page = System.getProperty("page", "");
        String chosen = null;
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String name = entry.activityInfo.name;
            System.out.println("launcher entry: " + name.substring(name.lastIndexOf('.') + 1));
            // Only the first match is kept. An empty page matches any entry, while a set one needs
            // a dot before it, so page=Custompage365014 matches a name ending .Custompage365014
            // but not one ending XCustompage365014.
            if (chosen == null && (page.isEmpty() || name.endsWith("." + page))) {
                chosen = name;
            }
        }
        // With an empty page this only fires when the package has no launcher entries at all.
        if (chosen == null) {
            throw new IllegalArgumentException("no launcher entry named " + page);
        }
        Intent intent = new Intent(launcher).setClassName(context, chosen);
        // Only an absent property is skipped, so -Dnavigation= with no value still adds an empty
        // extra.
        if (System.getProperty("navigation") != null) {
            intent.putExtra("com.calroNor.TurboStar.NAVIGATION_PAGE", System.getProperty("navigation"));
        }
        Activity activity = Robolectric.buildActivity(Class.forName(chosen).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs the work posted during setup before any state is read.
        ShadowLooper.idleMainLooper();
        // The page's own menu is not read back; a fresh one is filled through onCreateOptionsMenu
        // so that its items can be listed.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        System.out.println("started: " + chosen);
        System.out.println("title: " + activity.getTitle());
        System.out.println("url: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu item: " + menu.getItem(i).getTitle());
        }
    }
}
