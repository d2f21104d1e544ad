/*
 * Checks, for each of the four pages, the asset URL it loads and the state it saves. On
 * Custompage365013 it also checks the NAVIGATION_PAGE extra, history restored after recreation,
 * Refresh, Back, and pause and resume reaching the WebView. webViewOf reads the shadow of the view
 * webView1, and open builds Custompage365013 with a given intent. Together they let each test read
 * what the WebView loaded or was asked to do.
 */
package com.calroNor.TurboStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** What a page loads, and how it answers Refresh, Back and its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {
    static final String NAVIGATION_PAGE = "com.calroNor.TurboStar.NAVIGATION_PAGE";
    /**
     * The four page classes that the loops below open one after another.
     */
    static final Class<?>[] PAGES = {Custompage365013.class, Custompage365014.class, Custompage365064.class, Custompage365065.class};

    static ShadowWebView webViewOf(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView1));
    }

    static Custompage365013 open(Intent intent) {
        return Robolectric.buildActivity(Custompage365013.class, intent).setup().get();
    }

    @Test
    public void eachPageLoadsItsStringUrl() {
        for (Class<?> page : PAGES) {
            Activity activity = Robolectric.buildActivity(page.asSubclass(Activity.class)).setup().get();
            assertEquals("file:///android_asset/" + page.getSimpleName() + "/index.html",
                    webViewOf(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void navigationPageLoadsTheAssetSubPageAndAnEmptyOneFallsBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage365013.class);
        // The extra is joined straight after the page's folder, so "/other.html" gives
        // .../Custompage365013/other.html.
        assertEquals("file:///android_asset/Custompage365013/other.html",
                webViewOf(open(new Intent(intent).putExtra(NAVIGATION_PAGE, "/other.html"))).getLastLoadedUrl());
        // An empty extra falls back to index.html, just as no extra does.
        assertEquals("file:///android_asset/Custompage365013/index.html",
                webViewOf(open(new Intent(intent).putExtra(NAVIGATION_PAGE, ""))).getLastLoadedUrl());
    }

    @Test
    public void recreationRestoresTheWebViewHistory() {
        ActivityController<Custompage365013> controller = Robolectric.buildActivity(Custompage365013.class).setup();
        // After recreation the restored WebView's last URL is this pushed entry, not index.html,
        // so the history travels through the saved state.
        webViewOf(controller.get()).pushEntryToHistory("file:///android_asset/Custompage365013/visited.html");
        controller.recreate();
        ShadowWebView restored = webViewOf(controller.get());
        assertEquals("file:///android_asset/Custompage365013/visited.html", restored.getLastLoadedUrl());

        for (Class<?> page : PAGES) {
            Bundle saved = new Bundle();
            Robolectric.buildActivity(page.asSubclass(Activity.class)).setup().saveInstanceState(saved);
            // The key is only there if the page's state saving runs the Activity's own view
            // hierarchy save. The class name is the failure message, so a failing page can be told
            // apart.
            assertTrue(page.getSimpleName(), saved.containsKey("android:viewHierarchyState"));
        }
    }

    @Test
    public void refreshReloads() {
        Custompage365013 page = open(null);
        // true means the refresh selection was handled, and it must reload exactly once.
        assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
        assertEquals(1, webViewOf(page).getReloadInvocations());
    }

    @Test
    public void backWalksTheHistoryThenClosesThePage() {
        Custompage365013 page = open(null);
        // With history, a back key down alone goes back once and leaves the page open.
        webViewOf(page).setCanGoBack(true);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, webViewOf(page).getGoBackInvocations());
        assertFalse(page.isFinishing());

        webViewOf(page).setCanGoBack(false);
        // Without history the key goes past goBack, so the count stays at 1, and the full down and
        // up back press finishes the page.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, webViewOf(page).getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheWebView() {
        ActivityController<Custompage365013> controller = Robolectric.buildActivity(Custompage365013.class).setup();
        // setup already resumed the WebView, and only the controller's pause reaches onPause.
        assertTrue(webViewOf(controller.get()).wasOnResumeCalled());
        assertFalse(webViewOf(controller.get()).wasOnPauseCalled());
        controller.pause();
        assertTrue(webViewOf(controller.get()).wasOnPauseCalled());
    }
}
