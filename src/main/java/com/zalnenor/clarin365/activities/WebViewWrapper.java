/*
 * Holds a WebView and its progress bar, pull-to-refresh layout and debug button, for both the
 * activity layout and the fragment layout. A public init binds the views and the private init adds
 * the preferences helper and the refresh handler. setupWebView then sets the client, the
 * JavaScript bridge and a progress listener before pages are loaded. When loading progress reaches
 * the configured percentage, the view fades in and the login and extra scripts are injected; a
 * pull-to-refresh fades it out and reloads. mIsPageShowing links the two, so scripts are injected
 * once per show.
 */
package com.zalnenor.clarin365.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnenor.clarin365.databinding.ActivityWebviewBinding;
import com.zalnenor.clarin365.databinding.FragmentWebviewBinding;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.helpers.URLHelper;
import com.zalnenor.clarin365.model.firebase.Config;
import com.zalnenor.clarin365.utils.ConfigurationManager;
import com.zalnenor.clarin365.utils.CustomWebViewClient;
import com.zalnenor.clarin365.utils.JSBridge;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

/**
 * Wraps a WebView and its surrounding views for activities and fragments.
 */
public class WebViewWrapper {
    public WebView mWebView;
    /**
     * Turns true when the content fades in and false when it is hidden, so scripts are injected
     * only once per page show.
     */
    public boolean mIsPageShowing;
    public ProgressBar mProgressBar;
    public SwipeRefreshLayout mSwipeToRefresh;
    /**
     * Fade duration in milliseconds; it stays 0 unless a caller sets it, in which case both fades
     * are instant.
     */
    public int mAnimDuration;
    public ExtendedFloatingActionButton mDebug;
    public SharedPreferencesHelper mSharedPreferencesHelper;
    public CustomWebViewClient mWebViewClient;

    /**
     * Read only by the fragment init, so it must be set before that call; a URL containing
     * "cerca-mio" turns pull-to-refresh off.
     */
    public String mNavigationUrl;
    public Resources mResources;

    /**
     * Initializes Webview for Fragment
     *
     * @param binding FragmentWebviewBinding
     * @param activity FragmentActivity
     * @param resources Resources
     */
    public void init(FragmentWebviewBinding binding, FragmentActivity activity, Resources resources) {
        mWebView = binding.webView;
        mProgressBar = binding.progressBar;
        mSwipeToRefresh = binding.swipeRefresh;
        if (mNavigationUrl != null) {
            if (mNavigationUrl.contains("cerca-mio")) {
                mSwipeToRefresh.setEnabled(false);
                mSwipeToRefresh.setRefreshing(false);
            }
        }
        mDebug = binding.debug;
        // The shared init runs after the views are bound, because its refresh handler uses the
        // refresh layout.
        init(activity, resources);
    }

    /**
     * Initializes Webview for Activity
     *
     * @param activity FragmentActivity
     */
    public void init(ActivityWebviewBinding binding, FragmentActivity activity, Resources resources) {
        // The activity layout's web view has a different binding id from the fragment's.
        mWebView = binding.newWebView;
        mProgressBar = binding.progressBar;
        mSwipeToRefresh = binding.swipeRefresh;
        mDebug = binding.debug;
        init(activity, resources);
    }

    /**
     * Initialize the Webview
     * @param activity FragmentActivity
     */
    private void init(FragmentActivity activity, Resources resources) {

        // Initialize the Shared Prefs helper
        mSharedPreferencesHelper = new SharedPreferencesHelper(activity);

        // Set the resources for this manager
        mResources = resources;

        // Implement the refresh listener
        mSwipeToRefresh.setOnRefreshListener(() -> {
            // hide the webview
            hideContent();

            // A refresh reloads the rewritten current URL, not the page that was first opened.
            String url = URLHelper.rewrite(mWebView.getUrl());
            // Reload the page
            mWebView.loadUrl(url);

        });

    }

    /**
     * Configure the WebView settings, clients and the JS bridge
     */
    public void setupWebView(CustomWebViewClient client, Context context) {

        // The progress bar stays visible until showContent hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        mWebViewClient = client;

        // Set custom WebView Client
        mWebView.setWebViewClient(mWebViewClient);

        // Enables the javascript
        mWebView.getSettings().setJavaScriptEnabled(true);

        JSBridge jsBridge = new JSBridge(context);
        // Page scripts can call the bridge object under the name "JSBridge".
        mWebView.addJavascriptInterface(jsBridge, "JSBridge");

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Enable local storage
        mWebView.getSettings().setDomStorageEnabled(true);

        // Set the WebView client settings for loading images and additional resources.
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setBlockNetworkImage(false);

        // Each request carries this fixed mobile browser user agent.
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.0; SM-G930V Build/NRD90M) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.125 Mobile Safari/537 .36");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                mProgressBar.setProgress(progress);
                // For example, with a display percentage of 70, the content shows and scripts run
                // at progress 70; later progress events skip this because mIsPageShowing is
                // already true. With no config loaded, the content is never shown here.
                if (getFirebaseConfig() != null && progress >= getFirebaseConfig().webviewDisplayPercentage &&
                        !mIsPageShowing) {

                    showContent();
                    injectJs();

                }

            }

        });

    }

    public void setClient(CustomWebViewClient client) {
        mWebViewClient = client;
        // Replaces only the client; the settings and the chrome client from setupWebView are kept.
        mWebView.setWebViewClient(mWebViewClient);
    }

    /**
     * Setup the debugger
     */
    public void setupDebugger() {

        /* DEBUG */
        // Display the button based on remote config
        if (getFirebaseConfig() != null &&
                getFirebaseConfig().enable_debug) {
            // The button stays hidden unless the remote config exists and enables debug.
            mDebug.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the content with an alpha animation
     */
    private void showContent() {

        // Set before the animation, so later progress events do not run the injection again.
        mIsPageShowing = true;

        mWebView.animate()
                .alpha(1f)
                .setDuration(mAnimDuration)
                .setListener(null);

        // Hide the progress bar
        mProgressBar.setVisibility(View.GONE);

    }

    /**
     * Hide the content while loading new data
     */
    private void hideContent() {

        // Cleared so the next page's progress can fade the content in and inject the scripts
        // again.
        mIsPageShowing = false;

        mWebView.animate()
                .alpha(0f)
                .setDuration(mAnimDuration)
                .setListener(null);

        mProgressBar.setVisibility(View.VISIBLE);
        // The swipe spinner is stopped because the progress bar now shows the loading state.
        if (mSwipeToRefresh.isRefreshing()) {
            mSwipeToRefresh.setRefreshing(false);
        }

    }

    public Config getFirebaseConfig() {

        // Null until configuration has loaded; the callers above check for null before reading it.
        return ConfigurationManager.getInstance().config;

    }

    // region Javascript Injection

    /**
     * Inject the js code in the webview automatically
     */
    private void injectJs() {

        String code = ConfigurationManager
                .getInstance().config.js_autologin_webview_injection_script;

        String token = mSharedPreferencesHelper.getAccessToken();

        // Every "{token}" placeholder in the configured script is replaced with the stored access
        // token, and the result is printed to standard output.
        String newCode = code.replace("{token}", token);

        mWebView.evaluateJavascript(newCode, System.out::println);

        // A second script from preferences runs after the login script, and its result is ignored.
        newCode = mSharedPreferencesHelper.getJsAdditionalScript();

        mWebView.evaluateJavascript(newCode, null);
    }

    public void addHistorialNavegacion(String url) {
        // History keeps the rewritten form of each URL.
        mSharedPreferencesHelper.addHistorialNavegacion(URLHelper.rewrite(url));
    }

    public List<String> getHistorialNavegacion() {
        return mSharedPreferencesHelper.getHistorialNavegacion();
    }

    public void loadUrl(String url) {
        // URLs that fail the check are dropped without any error.
        if (URLHelper.isValid(url))
            mWebView.loadUrl(url);
    }

    public void onPause() {

        if (mWebView != null)
            mWebView.onPause();

    }

    public void onResume() {

        if (mWebView != null)
            mWebView.onResume();

        // Marks the view as visible on every resume, even when no web view is bound.
        setWebViewVisible(true);

    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public void setWebViewVisible(boolean isWebViewVisible) {
        if (mWebViewClient != null) {
            // Visibility is tracked by the client, so this does nothing before a client is set.
            mWebViewClient.setWebViewVisible(isWebViewVisible);
        }
    }

    public void evaluateJavascript(String newCode, ValueCallback<String> callback) {
        if (mWebView != null)
            mWebView.evaluateJavascript(newCode, callback);
    }

}
