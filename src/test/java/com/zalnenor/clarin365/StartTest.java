package com.zalnenor.clarin365;

import static org.junit.Assert.assertEquals;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnenor.clarin365.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void startBuildsTheTabsOfTheServedConfiguration() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = activity.getViewBinding().bottomNavigation;
        waitUntil(() -> tabs.getMenu().size() == 4 && "Inicio".contentEquals(tabs.getMenu().getItem(0).getTitle()));
        assertEquals("Alertas", tabs.getMenu().getItem(1).getTitle().toString());
    }
}
