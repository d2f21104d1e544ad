/*
 * Drives the clients that Custompage365013 sets on its WebView through the shadow: the chrome
 * client's progress, the view client's link decisions and the download listener. It then checks
 * the refresh item and any activity the page starts. JUnit makes a new instance for each test, so
 * every test gets a fresh page from the field initializers.
 */
package com.calroNor.TurboStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** What the WebView's clients do with a load, a link and a download. */
@RunWith(RobolectricTestRunner.class)
public class PageClientsTest {
    private final Custompage365013 page = Robolectric.buildActivity(Custompage365013.class).setup().get();
    private final ShadowWebView webView = shadowOf(page.webView);

    /**
     * Idles first so that a menu rebuild the client has asked for runs before the refresh view is
     * looked up. While loading, that view is a ProgressBar.
     */
    private boolean refreshShowsProgress() {
        ShadowLooper.idleMainLooper();
        return page.getWindow().getDecorView().findViewById(R.id.refresh) instanceof ProgressBar;
    }

    @Test
    public void aLoadShowsTheProgressViewOnRefreshUntilItIsDone() {
        assertFalse(refreshShowsProgress());
        // Progress 30 is mid-load and switches refresh to the progress view.
        webView.getWebChromeClient().onProgressChanged(page.webView, 30);
        assertTrue(refreshShowsProgress());
        // A menu rebuild during a load still shows progress.
        page.invalidateOptionsMenu();
        assertTrue(refreshShowsProgress());
        // Progress 100 ends the load and brings the plain refresh item back.
        webView.getWebChromeClient().onProgressChanged(page.webView, 100);
        assertFalse(refreshShowsProgress());
    }

    @Test
    public void webLinksStayInTheWebViewAndOtherSchemesGoToTheSystem() {
        // false leaves an http link to the WebView, and no activity is started.
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://example.com/a.html"));
        assertNull(shadowOf(page).getNextStartedActivity());

        // true means the page handled the mailto link itself, by starting a VIEW intent that
        // carries the same URI.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, "mailto:someone@example.com"));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mailto:someone@example.com", started.getDataString());
    }

    @Test
    public void aDownloadIsHandedToTheSystem() {
        // The arguments are the URL, user agent, empty content disposition, MIME type and a length
        // of 10. Only the URL is checked, as the intent's data.
        webView.getDownloadListener().onDownloadStart("http://example.com/file.zip", "agent", "", "application/zip", 10);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://example.com/file.zip", started.getDataString());
    }
}
