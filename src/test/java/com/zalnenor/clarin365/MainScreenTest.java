/*
 * Exercises MainActivity: tab selection and its pager pages, a three-tab configuration, onboarding
 * shown once, the alerts badge, the location passed to a page, the toolbar items and the forced
 * update. A @Before opens a preferences helper on the application, so tests read what the app
 * wrote. start() keeps the controller for later pause, resume or destroy steps, and it waits until
 * the bottom navigation holds four items. Backend setters change the server's answers before a
 * start or between lifecycle steps. Pages are found by the tag that FragmentPagerAdapter gives
 * each position.
 */
package com.zalnenor.clarin365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.auth0.android.provider.AuthenticationActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.zalnenor.clarin365.activities.MainActivity;
import com.zalnenor.clarin365.activities.OnboardingActivity;
import com.zalnenor.clarin365.activities.WebViewActivity;
import com.zalnenor.clarin365.fragments.AlertasFragment;
import com.zalnenor.clarin365.helpers.OnboardingHelper;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.helpers.VersionHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** The main screen's jobs: tabs, onboarding, alerts badge, location, toolbar items, forced update. */
public class MainScreenTest extends AppTest {

    private static final String BASE = "http://127.0.0.1:18080";

    /**
     * Set by start(), so a test can drive the lifecycle of the same activity later.
     */
    private ActivityController<MainActivity> controller;
    private SharedPreferencesHelper preferences;

    @Before
    public void preferences() {
        preferences = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The tab items fill asynchronously from the server's answer.
        waitUntil(() -> tabs(activity).getMenu().size() == 4);
        return activity;
    }

    private static BottomNavigationView tabs(MainActivity activity) {
        return activity.getViewBinding().bottomNavigation;
    }

    private static Fragment page(MainActivity activity, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, and the lookup returns null when that page has not been created.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mainPager + ":" + position);
    }

    private static WebView webView(MainActivity activity, int position) {
        return page(activity, position).requireView().findViewById(R.id.webView);
    }

    /** The next activity the app started of the given class, skipping others. */
    @Test
    public void choosingATabShowsItsPageAndRunsDeviceStatusMetadata() {
        // Onboarding is turned off first, so no OnboardingActivity is launched during this test.
        OnboardingHelper.Companion.disableOnboardingAll(RuntimeEnvironment.getApplication());
        MainActivity activity = start();
        waitUntil(() -> "Inicio".equals(activity.getMetadata().getTitle()));
        String deviceId = preferences.getStringValue("key_device_id");
        // The device id the server gave is checked by its length alone, along with the initial
        // anonymous status.
        assertEquals(36, deviceId.length());
        assertEquals("anonimo", preferences.getStringValue("key_status"));

        // Marks this device as a subscriber on the server, and the stored status must turn to
        // suscriptor after tab4 is chosen.
        backend.setSubscriber(deviceId);
        tabs(activity).setSelectedItemId(R.id.tab4);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager positions are zero-based: tab4 is position 3 and tab2 is position 1.
        assertEquals(3, activity.getViewBinding().mainPager.getCurrentItem());
        assertEquals(BASE + "/beneficios?app=true", shadowOf(webView(activity, 3)).getLastLoadedUrl());
        waitUntil(() -> "suscriptor".equals(preferences.getStringValue("key_status")));

        tabs(activity).setSelectedItemId(R.id.tab2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getViewBinding().mainPager.getCurrentItem());
        assertTrue(page(activity, 1) instanceof AlertasFragment);
        assertTrue(page(activity, 1).isResumed());
    }

    @Test
    public void threeTabsWithNoHomeStartOnTheFirst() {
        JsonObject tabBar = new JsonObject();
        for (String section : List.of("politica", "economia", "deportes")) {
            JsonObject tab = new JsonObject();
            tab.addProperty("url", BASE + "/seccion/" + section);
            tab.addProperty("title", section);
            // Keys are item1, item2 and item3, since the size is read before each add, and no
            // entry points at a home page.
            tabBar.add("item" + (tabBar.size() + 1), tab);
        }
        backend.setTabBar(tabBar);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> tabs(activity).getMenu().size() == 3);
        // The first item's id must be the selected one.
        assertEquals(tabs(activity).getMenu().getItem(0).getItemId(), tabs(activity).getSelectedItemId());
    }

    @Test
    public void onboardingShowsTheServersPagesOnceAndSkipClosesIt() {
        MainActivity activity = start();
        // Onboarding starts only after the configuration answer, so the test polls for any start
        // first.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent onboarding = nextStarted(activity, OnboardingActivity.class);
        assertNotNull("no onboarding", onboarding);

        ActivityController<OnboardingActivity> screen = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup();
        ViewPager pager = screen.get().findViewById(R.id.onboarding);
        // The server sends three onboarding pages, and the first one is titled "Bienvenido".
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Bienvenido", ((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());
        screen.get().findViewById(R.id.skip).performClick();
        assertTrue(screen.get().isFinishing());
        // Preferences last for the whole test, so the second start sees onboarding as done and
        // must not launch it.
        controller.pause().stop().destroy();

        MainActivity again = start();
        waitUntil(() -> "Inicio".equals(again.getMetadata().getTitle()));
        assertNull(nextStarted(again, OnboardingActivity.class));
    }

    @Test
    public void aNewNewestAlertRaisesTheBadgeAndTheAlertsTabClearsIt() {
        MainActivity activity = start();
        // The badge is null until created, so both null and hidden are waited out.
        waitUntil(() -> badge(activity) != null && badge(activity).isVisible());

        tabs(activity).setSelectedItemId(R.id.tab2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(badge(activity).isVisible());

        // addAlert returns the new alert's id, which must end up stored as last_alert once the
        // resumed activity sees it.
        String alert = backend.addAlert("Último momento", BASE + "/nota/deportes/final-del-torneo.html");
        // Pausing and resuming makes the activity check the alerts again.
        controller.pause().resume();
        waitUntil(() -> badge(activity).isVisible());
        assertEquals(alert, preferences.getStringValue("last_alert"));
    }

    private static BadgeDrawable badge(MainActivity activity) {
        return tabs(activity).getBadge(R.id.tab2);
    }

    @Test
    public void lastLocationFillsTheInjectedScriptDefaultPairWhenDenied() {
        MainActivity activity = start();
        tabs(activity).setSelectedItemId(R.id.tab3);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Choosing tab3 asks for location with request code 2, and both permissions are then
        // denied.
        assertEquals(2, request.requestCode);
        activity.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With no permission, the injected script must carry the fixed default pair.
        waitUntil(() -> String.valueOf(shadowOf(webView(activity, 2)).getLastEvaluatedJavascript())
                .contains("latitude: -34.60356225470551, longitude: -58.38158649669573"));

        // Once both permissions are granted and a last known GPS location is set, the script must
        // carry that location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-31.4167);
        location.setLongitude(-64.1833);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Leaving tab3 and choosing it again runs the injection anew.
        tabs(activity).setSelectedItemId(R.id.tab2);
        tabs(activity).setSelectedItemId(R.id.tab3);
        waitUntil(() -> String.valueOf(shadowOf(webView(activity, 2)).getLastEvaluatedJavascript())
                .contains("latitude: -31.4167, longitude: -64.1833"));
    }

    @Test
    public void toolbarItemsSignInSubscriptionReleaseTopicAndDrawer() throws Exception {
        installBrowser();
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.profile, 0);
        // The profile item starts an Auth0 sign-in, which installBrowser above makes possible.
        assertNotNull("no sign-in", nextStarted(activity, AuthenticationActivity.class));

        toolbar.getMenu().performIdentifierAction(R.id.subscription, 0);
        // The subscription item opens a WebViewActivity with the site's /cerca-mio path.
        Intent subscription = nextStarted(activity, WebViewActivity.class);
        assertEquals(BASE + "/cerca-mio", subscription.getStringExtra("navigation_url"));

        // The notification permission was requested with code 1 by this point. Granting it leads
        // to the release topic subscription, checked through the log under MainActivity.TAG.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                .anyMatch(log -> log.msg.equals("release topic subscription success")));

        navigationButton(toolbar).performClick();
        // Advancing the looper clock one second lets the drawer's slide animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getViewBinding().drawerLayout.computeScroll(); // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getViewBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    private static View navigationButton(ViewGroup toolbar) {
        // Only direct children are scanned, and the first ImageButton counts as the navigation
        // button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void aMinimumAboveThisVersionShowsTheUpdateScreen() {
        // A server minimum above this build's version makes the app show its update dialog.
        backend.setMinAndroidVersion("6.5");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Other dialogs may come first, so polling goes on until the latest dialog holds the
        // update text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.textoActualizarApp) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("Hay una nueva versión de la app. Actualizala para seguir leyendo.",
                ((TextView) update.findViewById(R.id.textoActualizarApp)).getText().toString());

        update.findViewById(R.id.botonActualizarApp).performClick();
        Intent store;
        // Skips intents until the first ACTION_VIEW, which must open the store page for this
        // package.
        do {
            store = shadowOf(activity).getNextStartedActivity();
        } while (store != null && !Intent.ACTION_VIEW.equals(store.getAction()));
        assertNotNull("no store", store);
        assertEquals("market://details?id=com.zalnenor.clarin365", store.getDataString());

        // VersionHelper reads this version (6.4) part by part too.
        assertFalse(VersionHelper.Companion.checkVersion("6.10", activity));
        assertTrue(VersionHelper.Companion.checkVersion("6.3.9", activity));
    }
}
