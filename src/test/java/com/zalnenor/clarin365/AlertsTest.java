/*
 * Drives the alerts tab end to end against the local backend on port 18080. The test waits for
 * four tabs, selects the second, finds the AlertasFragment among the attached fragments and waits
 * for its list to hold four rows. It then taps rows to check in-app versus outside routing and the
 * read mark kept in preferences. It signs in through playBrowser before the configure button may
 * open the settings. Finally it swaps the backend for a server that answers an empty JSON array,
 * to reach the empty state. The steps depend on their order: the second configure tap needs the
 * stored token, and the new server can only bind the port after the backend stops.
 */
package com.zalnenor.clarin365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zalnenor.clarin365.activities.ConfigurarAlertasActivity;
import com.zalnenor.clarin365.activities.MainActivity;
import com.zalnenor.clarin365.activities.WebViewActivity;
import com.zalnenor.clarin365.fragments.AlertasFragment;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AlertsTest extends AppTest {

    @Test
    public void alertsTabListsOpensAndConfiguresTheServersAlerts() throws Exception {
        installBrowser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tab menu fills asynchronously, and waitUntil pumps the main looper until all four
        // items exist, so the selection below has a target.
        waitUntil(() -> main.getViewBinding().bottomNavigation.getMenu().size() == 4);
        main.getViewBinding().bottomNavigation.setSelectedItemId(R.id.tab2);
        // The fragment is picked by type rather than by tag, and get() throws when no
        // AlertasFragment is attached, which fails the test.
        AlertasFragment alerts = (AlertasFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AlertasFragment).findFirst().get();
        RecyclerView list = alerts.requireView().findViewById(R.id.listaAlertas);
        // Rows come from a network answer that lands on the main looper, and until then the
        // adapter is null or holds fewer items.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        // Newest first: an article of this site opens inside the app and is marked read.
        View newest = SignedInTest.row(list, 0);
        assertEquals("Feria del libro", ((TextView) newest.findViewById(R.id.alertTitle)).getText().toString());
        newest.performClick();
        assertEquals("http://127.0.0.1:18080/nota/cultura/feria-del-libro.html",
                nextStarted(main, WebViewActivity.class).getStringExtra("navigation_url"));
        // The tapped alert's id must be added to the key_read_alerts set in preferences.
        assertTrue(new SharedPreferencesHelper(main).getStringSet("key_read_alerts").contains("alert-4"));
        // The oldest links outside the whitelist: it goes to the outside browser.
        SignedInTest.row(list, 3).performClick();
        // nextStarted already drained the queue up to the WebViewActivity intent, so the next
        // entry is the one this tap started.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.org/agenda", opened.getDataString());

        // "Configurar" asks a signed-out reader to sign in, then opens the settings.
        View configure = alerts.requireView().findViewById(R.id.configurar);
        configure.performClick();
        playBrowser(main);
        waitUntil(() -> !new SharedPreferencesHelper(main).getAccessToken().isEmpty());
        // Drops intents left over from sign-in, so the lookup below can only match what the second
        // tap starts.
        shadowOf(main).clearNextStartedActivities();
        configure.performClick();
        nextStarted(main, ConfigurarAlertasActivity.class);

        // Back on the tab with no alerts on the server: the empty state.
        backend.stop();
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "[]".getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 body, 2 for "[]".
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        try {
            // Pausing and resuming makes the fragment fetch again, and this time it gets the empty
            // array.
            controller.pause().resume();
            TextView message = alerts.requireView().findViewById(R.id.textoError);
            // contentEquals compares the resource string with the TextView's CharSequence
            // directly.
            waitUntil(() -> main.getString(R.string.text_no_alertas).contentEquals(message.getText()));
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            empty.stop(0);
        }
    }
}
