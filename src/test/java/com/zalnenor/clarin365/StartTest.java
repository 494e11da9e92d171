/*
 * Checks MainActivity's first launch in two cases. With the network up, the bottom navigation gets
 * the served tabs and the pager gets one page per tab. Offline, the error dialog fragment shows
 * the internet error title. In both cases splashHeld must be false, so the first frame is no
 * longer held back.
 */
package com.zalnenor.clarin365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnenor.clarin365.activities.MainActivity;
import com.zalnenor.clarin365.fragments.ErrorDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    /** The splash screen holds the first frame back while its keep condition holds. */
    private static boolean splashHeld(MainActivity activity) {
        // dispatchOnPreDraw returns true when a pre-draw listener cancels the draw, which is how a
        // splash screen stays up; false means the first frame goes through.
        return activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
    }

    @Test
    public void startBuildsTheTabsOfTheServedConfiguration() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = activity.getViewBinding().bottomNavigation;
        // Both the tab count and the first title are awaited, since the tabs come in after
        // startup; contentEquals compares the CharSequence title.
        waitUntil(() -> tabs.getMenu().size() == 4 && "Inicio".contentEquals(tabs.getMenu().getItem(0).getTitle()));
        assertEquals("Alertas", tabs.getMenu().getItem(1).getTitle().toString());
        // The pager has one page per tab, so its count matches the four tabs.
        assertEquals(4, activity.getViewBinding().mainPager.getAdapter().getCount());
        assertFalse(splashHeld(activity));
    }

    @Test
    public void offlineTheSplashDropsAndTheNetworkErrorShows() {
        // Marks the default network inactive before the activity is built, so startup already sees
        // no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setDefaultNetworkActive(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(splashHeld(activity));
        // The error dialog is found by its fragment tag; a null result means no network error was
        // shown.
        Fragment error = activity.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG);
        assertNotNull("no network error", error);
        assertEquals(activity.getString(R.string.error_internet_title),
                ((TextView) error.requireView().findViewById(R.id.tituloError)).getText().toString());
    }
}
