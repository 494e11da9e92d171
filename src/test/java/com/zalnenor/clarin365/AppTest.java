package com.zalnenor.clarin365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.RedirectActivity;
import com.zalnenor.clarin365.utils.ConfigurationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubs.AuthServer;
import stubs.BackendServer;

/** Runs each test (Conscrypt off: robolectric.properties) against the backend and sign-in stand-ins on this machine, and plays the browser's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;
    protected AuthServer auth;

    @Before
    public void startServers() throws Exception {
        backend = BackendServer.start(18080);
        auth = AuthServer.start(18443);
    }

    @After
    public void stopServers() {
        backend.stop();
        auth.stop();
        // The process ends with the test: the next start reads the configuration from the server again.
        ConfigurationManager.getInstance().config = null;
    }

    /** Runs the main looper until the condition holds: network answers land there. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity of this type that the activity started, or null. */
    public static Intent nextStarted(Activity from, Class<?> type) {
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivity();
        } while (started != null && (started.getComponent() == null
                || !type.getName().equals(started.getComponent().getClassName())));
        return started;
    }

    /** A browser for the SDK to find: without one Auth0 refuses to start. */
    protected static void installBrowser() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    /**
     * The browser's part of an Auth0 sign-in or sign-out that the app started from this activity: opens the
     * page the SDK asks for, follows it to the stand-in and hands the redirect back through RedirectActivity.
     */
    protected static void playBrowser(Activity from) throws Exception {
        Intent started = nextStarted(from, AuthenticationActivity.class);
        assertNotNull("the app started no sign-in", started);
        ActivityController<AuthenticationActivity> authentication =
                Robolectric.buildActivity(AuthenticationActivity.class, started).setup();
        // The SDK opens the page from a background thread (after up to a second) on top of what the app started.
        waitUntil(() -> shadowOf(authentication.get()).peekNextStartedActivity() != null
                && String.valueOf(shadowOf(authentication.get()).peekNextStartedActivity().getData()).startsWith("https://127.0.0.1:18443/"));
        Intent page = shadowOf(authentication.get()).getNextStartedActivity();
        authentication.pause().stop();
        HttpURLConnection connection = (HttpURLConnection) new URL(page.getData().toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        Uri back = Uri.parse(connection.getHeaderField("Location"));
        ActivityController<RedirectActivity> redirect =
                Robolectric.buildActivity(RedirectActivity.class, new Intent(Intent.ACTION_VIEW, back)).create();
        authentication.newIntent(shadowOf(redirect.get()).getNextStartedActivity()).restart().resume();
    }
}
