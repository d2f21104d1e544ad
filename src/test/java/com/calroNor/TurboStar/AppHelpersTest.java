/*
 * Opens Custompage365013 through setup and checks four things: the action bar's background colour
 * and its refresh action, home closing the page while other items stay open, the first-start
 * dialog, and the order of the lifecycle log. Each test builds its own pages. Preferences last
 * within one test, which is what lets a second open in the same test find the first start already
 * done.
 */
package com.calroNor.TurboStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The themed action bar and menu, the first start's dialog and the lifecycle log. */
@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    private static Custompage365013 open() {
        return Robolectric.buildActivity(Custompage365013.class).setup().get();
    }

    @Test
    public void theBarTakesTheClassicColourAndShowsRefreshAsAnAction() {
        Custompage365013 page = open();
        ShadowLooper.idleMainLooper();
        View decor = page.getWindow().getDecorView();
        // The bar container is found by the platform's id name, looked up at run time, because the
        // app's R class has no id for it.
        View bar = decor.findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        // Reads the container's private mBackground field by reflection, so the check depends on
        // that framework field name.
        ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
        assertEquals(page.getResources().getColor(R.color.classic), background.getColor());
        assertNotNull(decor.findViewById(R.id.refresh));
    }

    @Test
    public void tappingHomeClosesThePageWhileOtherItemsGoToSuper() {
        Custompage365013 page = open();
        // An id other than home goes past handleItemSelected. The selection then returns false and
        // the page stays open.
        assertFalse(shadowOf(page).clickMenuItem(R.id.contentLayout));
        assertFalse(page.isFinishing());

        View home = page.getWindow().getDecorView().findViewById(android.R.id.home);
        // Climbs from the home icon to the first clickable ancestor, the view that takes the tap.
        while (!home.isClickable()) {
            home = (View) home.getParent();
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at (1,1) make a tap. Idling the looper then runs the click
        // it posts.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void onlyTheFirstStartShowsTheDialog() {
        Custompage365013 first = open();
        // Id 0 is the one that StartupHelper passes to showDialog.
        assertEquals(Integer.valueOf(0), shadowOf(first).getLastShownDialogId());
        assertTrue(shadowOf(first).getDialogById(0).isShowing());
        // The second open runs in the same test, so the flag is already stored and no dialog id is
        // recorded.
        assertNull(shadowOf(open()).getLastShownDialogId());
    }

    @Test
    public void eachLifecycleStepIsLoggedInOrder() {
        ActivityController<Custompage365013> controller = Robolectric.buildActivity(Custompage365013.class).setup();
        // Calling onBackPressed directly, before pause, puts its log line between onResume and
        // onPause.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        List<String> steps = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ActivityHooks.TAG)) {
            steps.add(item.msg);
        }
        // applyContentMode is logged before onStart, so it runs during creation.
        assertEquals(Arrays.asList("Custompage365013 applyContentMode NONE", "Custompage365013 onStart",
                "Custompage365013 onResume", "Custompage365013 onBackPressed", "Custompage365013 onPause",
                "Custompage365013 onStop", "Custompage365013 onDestroy"), steps);
    }
}
