/*
 * Shows one page of app content in a WebView inside a themed action-bar activity. onCreate
 * configures the WebView, attaches the nested clients and picks what to load: an asset path from
 * the launching intent first, then saved history, then a URL from a string resource. The chrome
 * client sets the shared showProgress flag and swaps the Refresh item's view, and
 * onCreateOptionsMenu re-applies that view when the menu is built. The lifecycle overrides pause
 * and resume the WebView and cookie syncing, and pass each event to ActivityHooks.
 */
package com.calroNor.TurboStar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage365065 extends  SherlockActivity {
    WebView webView;
    /**
     * Minus one means the style has not been resolved yet; onCreate fills it in from MenuHelper.
     */
    int themeStyle = -1;
    private static ThemeResolver themeResolver = new ThemeResolver(); 
    /**
     * Stays null until onCreateOptionsMenu runs, so both progress helpers check for null first.
     */
    private MenuItem refreshItem;
    private int savedIndex = -1;
    boolean enabled = true;
    boolean geolocationEnabled = false;
    /**
     * This one flag drives all four zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage365065);
        if (themeStyle == -1) {
        	themeStyle = MenuHelper.resolveThemeStyle(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            MenuHelper.applyActionBarTheme(actionBar, themeResolver.resolve(this, "classic"));
        }
                
		// This must run before the getInstance calls in onPause and onResume, because getInstance
		// throws IllegalStateException if no instance was created.
		CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        
        webView.setWebChromeClient(new ChromeClient365065());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new ViewClient365065());
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // For example, package com.calroNor.TurboStar gives
        // /data/data/com.calroNor.TurboStar/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // ECLAIR_MR1 is API 7, so this runs only from API 8 onward, where setPluginState exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener365065(this));

        String navigationSourcePage = "";
        Intent intent = this.getIntent();
        if (intent != null) {
        	navigationSourcePage = intent.getStringExtra("com.calroNor.TurboStar.NAVIGATION_PAGE");
        }
        if (navigationSourcePage != null && !navigationSourcePage.equals("")) {
            String url = "file:///android_asset/Custompage365065" + navigationSourcePage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage365065_webview_content));
        }
        ActivityHooks.applyContentMode(this, (LinearLayout)findViewById(R.id.contentLayout), ContentMode.NONE);
    	StartupHelper.start(this);

    }
    
    /**
     * Written on each progress change and read when the menu is built, so a load that began before
     * the menu existed still shows its spinner.
     */
    boolean showProgress = false;

	// Calls a WebView lifecycle method by name, ignoring it where the platform lacks it
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
	        	// Looks up a public method that takes no arguments. Lookup failures, access
	        	// failures and exceptions thrown by the call itself are all dropped.
	        	Method method = WebView.class.getMethod(methodName);
	        	method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

    /**
     * Replaces the Refresh icon with the indeterminate progress layout; hideRefreshProgress sets
     * the view back to null to restore the icon.
     */
    protected final void showRefreshProgress() {
        if (refreshItem != null)  {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (refreshItem != null)  {
            refreshItem.setActionView(null);
        }
    }

	@Override
	public void onBackPressed() {
		// Reached only when onKeyDown has declined the back key. The hook runs before super
		// finishes the activity.
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Id 0 is built by DialogFactory; every other id uses the default handling.
        switch(id) {
        case 0:
            dialog = DialogFactory.createDialog(this);
            break;
        default:
        	dialog = super.onCreateDialog(id);
        	break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        MenuHelper.applyMenuTheme(inflater, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // Shows the spinner again if a load is already under way.
        if (showProgress) showRefreshProgress();
        return super.onCreateOptionsMenu(menu);
    }
    
    
    @Override
	protected void onDestroy() {
		ActivityHooks.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks WebView history first and consumes the key. With no history left, super's
		// default handling leads to onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True covers the refresh case; items that MenuHelper declines take super's result.
        boolean selected = true;
        switch (item.getItemId()) {
        case R.id.refresh:
            if(webView != null) {
                webView.reload();
            }
            break;
        default:
        	if(!MenuHelper.handleItemSelected(this, item)) {
        		selected = super.onOptionsItemSelected(item);
        	}
        	break;
        }
    	return selected;
    }

    @Override
	protected void onPause() {
		// Here the hook runs before super, while onResume calls it after super. Cookie syncing
		// stops while the activity is hidden.
		ActivityHooks.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();  
		ActivityHooks.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves history into the bundle that onCreate restores when no page is requested.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHooks.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onStop(this);
	}

    /** Shows the progress view on the Refresh item while a load runs, and takes it off when done. */
    class ChromeClient365065 extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100. A value of 40 sets the flag and shows the spinner; 100
            // clears it.
            showProgress = newProgress < 100;
            if (showProgress) {
                showRefreshProgress();
            } else {
                hideRefreshProgress();
            }
        }
    }

    /** Keeps web and asset links in the WebView and hands any other scheme to the system. */
    class ViewClient365065 extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Returning false lets the WebView load http, https and file URLs itself. Any other
            // scheme, such as mailto, or a URL with no scheme opens through ACTION_VIEW and counts
            // as handled.
            if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
                return false;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
    }

    /** Hands a download link to the system. */
    static class DownloadListener365065 implements DownloadListener {
        private final Activity activity;

        DownloadListener365065(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            // Only the URL is used, and the system picks the app that opens it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

}
