/*
 * Stand-in for androidbrowserhelper's TwaLauncher (the library is not served). Auth0's CustomTabsController
 * creates one on every sign-in and calls launch() only for Trusted Web Activities: with no verified TWA
 * provider here, launch() opens the page through the fallback, a Custom Tab.
 */
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {

    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder twaBuilder, Runnable launchCompletedCallback);
    }

    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, twaBuilder, launchCompletedCallback) -> {
        new CustomTabsIntent.Builder().build().launchUrl(context, twaBuilder.getUri());
        if (launchCompletedCallback != null) {
            launchCompletedCallback.run();
        }
    };

    private final Context mContext;

    public TwaLauncher(Context context) {
        mContext = context;
    }

    public void launch(TrustedWebActivityIntentBuilder twaBuilder, CustomTabsCallback customTabsCallback,
                       SplashScreenStrategy splashScreenStrategy, Runnable completionCallback,
                       FallbackStrategy fallbackStrategy) {
        fallbackStrategy.launch(mContext, twaBuilder, completionCallback);
    }

    /** Nothing is bound by this stand-in, so there is nothing to release. */
    public void destroy() {
    }
}
