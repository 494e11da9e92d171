/*
 * Drives the app's activities under Robolectric as a reader who signs in, and checks both the
 * screens and what the stub backend recorded. Most tests begin with signIn, which opens the main
 * screen, taps the profile item, plays the browser step and waits until the push token reaches the
 * backend. Later screens are built from intents the signed-in screens start. asReader calls the
 * backend directly with the token the app stored, to set up server state such as follows or saved
 * articles. row forces a layout pass before it fetches a row, and count and text read list sizes
 * and shown strings.
 */
package com.zalnenor.clarin365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.auth0.android.provider.AuthenticationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnenor.clarin365.activities.ConfigurarAlertasActivity;
import com.zalnenor.clarin365.activities.GuardadosActivity;
import com.zalnenor.clarin365.activities.GuardadosNewActivity;
import com.zalnenor.clarin365.activities.MainActivity;
import com.zalnenor.clarin365.activities.MiPerfilActivity;
import com.zalnenor.clarin365.activities.TicketActivity;
import com.zalnenor.clarin365.activities.WebViewActivity;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.model.MainViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.AuthServer;

/** The jobs of a signed-in reader: sign-in itself, profile, alert settings, saved articles, claims. */
public class SignedInTest extends AppTest {

    /**
     * Base URL of the loopback backend. Every navigation_url asserted below is SITE plus a path,
     * so page and article expectations are built from it.
     */
    private static final String SITE = "http://127.0.0.1:18080";

    /**
     * Runs both outcomes of a sign-in from one main screen: first a cancelled browser step, then a
     * completed one, then the work that the restarted main screen does with the new session.
     */
    @Test
    public void signInFromTheProfileItemStoresTheSessionAndSetsUpTheApp() throws Exception {
        installBrowser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the four tabs of the served configuration before touching the menu, so the
        // profile item is in place when it is clicked.
        waitUntil(() -> main.getViewBinding().bottomNavigation.getMenu().size() == 4);
        // Scoped to main, so this reads the view model instance main gets from its own store,
        // including the sign-in result it posts.
        MainViewModel model = new ViewModelProvider(main).get(MainViewModel.class);

        // The reader leaves the browser: the app's failure path, still signed out.
        shadowOf(main).clickMenuItem(R.id.profile);
        // The reader returns from the browser with no answer, which the app must treat as a failed
        // sign-in.
        cancelBrowser(main);
        // getLoginSuccessful holds strings: "no" after the failed attempt here, and "yes" after
        // the success below.
        waitUntil(() -> "no".equals(model.getLoginSuccessful().getValue()));
        assertFalse(model.isLogged(main));

        // The same main screen can retry: a second tap on profile starts a new sign-in that
        // completes.
        shadowOf(main).clickMenuItem(R.id.profile);
        playBrowser(main);
        waitUntil(() -> "yes".equals(model.getLoginSuccessful().getValue()));
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(main);
        // The stored access token must map back to the stub user, and the same id is also kept
        // under key_id.
        assertEquals(AuthServer.USER_ID, AuthServer.userForToken(preferences.getAccessToken()));
        assertEquals(AuthServer.USER_ID, preferences.getStringValue("key_id"));
        assertEquals(AuthServer.USER_EMAIL, model.getUserData(main).getEmail());
        // The push token registered for this user is the last visible effect of the sign-in, so
        // the test waits for it before checking the restart.
        waitUntil(() -> backend.fcmTokens().containsKey(AuthServer.USER_ID));
        Intent refreshed = nextStarted(main, MainActivity.class);
        // CLEAR_TASK is tested bitwise among the intent's flags: the refreshed main screen
        // replaces the back stack instead of stacking on it.
        assertTrue((refreshed.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The refreshed main screen renews the token, mirrors the follows into topics and reports the access.
        asReader(main, "PUT", "/api/authors/ana-lopez", null);
        // Clears the captured log so that topicLog only sees the subscribe and unsubscribe calls
        // made by the restarted screen.
        ShadowLog.clear();
        // Builds the refreshed main screen from the exact intent the app started, as Android
        // would.
        Robolectric.buildActivity(MainActivity.class, refreshed).setup();
        // One token refresh, one access record and the last unsubscribe must all land before the
        // other topic calls are checked.
        waitUntil(() -> AuthServer.refreshCount() == 1 && backend.lastAccess().containsKey(AuthServer.USER_ID)
                && topicLog().contains("unsubscribeFromTopic: cultura"));
        // ana-lopez, followed through the PUT above, becomes a subscription next to general, while
        // martin-diaz, not followed, is unsubscribed.
        assertTrue(topicLog().containsAll(List.of("subscribeToTopic: general", "subscribeToTopic: ana-lopez",
                "unsubscribeFromTopic: martin-diaz")));
        // The access record the backend keeps for the user carries the email, the device id the
        // app stored and the operating system name.
        JsonObject access = backend.lastAccess().get(AuthServer.USER_ID);
        assertEquals(AuthServer.USER_EMAIL, access.get("email").getAsString());
        assertEquals(preferences.getStringValue("key_device_id"), access.get("deviceId").getAsString());
        assertEquals("Android", access.get("os").getAsString());
    }

    /**
     * A web page at the account path starts the sign-in by itself, and a repeated pause and resume
     * must not start it twice.
     */
    @Test
    public void aPageThatAsksForSignInSignsTheReaderIn() throws Exception {
        installBrowser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The anonymous status is stored first, so the page is built while the reader is still
        // signed out.
        waitUntil(() -> "anonimo".equals(new SharedPreferencesHelper(main).getStringValue("key_status")));
        // Drops the intents queued by main's startup before the page is built, so the waits below
        // only see what the page starts.
        shadowOf(main).clearNextStartedActivities();
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(main, WebViewActivity.class).putExtra("navigation_url", SITE + "/mi-cuenta")).setup();
        WebViewActivity page = controller.get();
        // Waits until the page has started the sign-in activity.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Resumed again (back from another app): the sign-in is still handled once.
        controller.pause().resume().pause().resume();
        playBrowser(page);
        waitUntil(() -> "yes".equals(new ViewModelProvider(page).get(MainViewModel.class).getLoginSuccessful().getValue()));
        // Exactly one MainActivity start follows the sign-in: a second nextStarted returns null.
        assertNotNull(nextStarted(page, MainActivity.class));
        assertNull(nextStarted(page, MainActivity.class));
    }

    /**
     * Toggles on the alert settings screen must become follows and unfollows on the server, and a
     * failed call must show the service error.
     */
    @Test
    public void alertSettingsFollowAndUnfollowOnTheServer() throws Exception {
        MainActivity main = signIn();
        ConfigurarAlertasActivity settings = Robolectric.buildActivity(ConfigurarAlertasActivity.class,
                new Intent(main, ConfigurarAlertasActivity.class)).setup().get();
        RecyclerView authors = settings.findViewById(R.id.recyclerAutores);
        RecyclerView topics = settings.findViewById(R.id.recyclerTemas);
        // The stub backend serves three authors and three topics. A count of -1 means the adapter
        // is not set yet, so the wait keeps polling.
        waitUntil(() -> count(authors) == 3 && count(topics) == 3);
        assertEquals("Ana López", text(row(authors, 0), R.id.titulo));
        assertEquals("Deportes", text(row(topics, 1), R.id.titulo));

        CompoundButton ana = row(authors, 0).findViewById(R.id.toggle);
        // Ana starts unfollowed, so the first click follows her.
        assertFalse(ana.isChecked());
        ana.performClick();
        ((CompoundButton) row(topics, 1).findViewById(R.id.toggle)).performClick();
        // After following Ana and the Deportes topic, the server holds exactly those two slugs.
        waitUntil(() -> backend.follows(AuthServer.USER_ID).equals(Set.of("ana-lopez", "deportes")));
        ana.performClick();
        // A second click on the same toggle unfollows Ana and leaves only deportes.
        waitUntil(() -> backend.follows(AuthServer.USER_ID).equals(Set.of("deportes")));

        // With the backend stopped, the next toggle call fails and an alert dialog shows the
        // service error in its message view.
        backend.stop();
        ana.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(settings.getString(R.string.error_service), text(ShadowDialog.getLatestDialog(), android.R.id.message));
    }

    /**
     * Covers the saved-articles screen: listing, opening marks read, unread filter across a
     * refresh, deleting one, deleting all, and the newer screen's title.
     */
    @Test
    public void savedArticlesListFilterOpenAndDelete() throws Exception {
        MainActivity main = signIn();
        // Saves three articles through the API, in this order, as the signed-in reader.
        for (String path : List.of("/nota/economia/dolar-hoy.html", "/nota/deportes/final-del-torneo.html",
                "/nota/cultura/feria-del-libro.html")) {
            // The article URL is form-encoded as the single url field of the POST body.
            asReader(main, "POST", "/api/read-later", "url=" + URLEncoder.encode(SITE + path, StandardCharsets.UTF_8));
        }
        GuardadosActivity saved = Robolectric.buildActivity(GuardadosActivity.class,
                new Intent(main, GuardadosActivity.class)).setup().get();
        RecyclerView list = saved.findViewById(R.id.listaNotas);
        waitUntil(() -> count(list) == 3);
        // The last article saved, cultura, is row 0, so the list shows the newest first.
        assertEquals("Feria del libro", text(row(list, 0), R.id.tema));

        // Tapping opens the article and marks it read; the list comes again from the server.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Tapping row 0 opens that article in WebViewActivity with its full URL as navigation_url.
        row(list, 0).performClick();
        assertEquals(SITE + "/nota/cultura/feria-del-libro.html",
                nextStarted(saved, WebViewActivity.class).getStringExtra("navigation_url"));
        // A new adapter instance shows that the list was loaded again; this is a reference
        // comparison, not a content check.
        waitUntil(() -> list.getAdapter() != before);
        // The first bookmark the backend lists now has its read flag set.
        assertTrue(backend.bookmarks(AuthServer.USER_ID).get(0).get("read").getAsBoolean());

        saved.findViewById(R.id.radioNoLeidas).performClick();
        // The unread filter drops the article just read, leaving 2 rows with the deportes article
        // first.
        assertEquals(2, count(list));
        assertEquals("Final del torneo", text(row(list, 0), R.id.tema));
        // A pull to refresh keeps the unread filter.
        RecyclerView.Adapter<?> unread = list.getAdapter();
        // SwipeRefreshLayout offers no public call that fires its listener, so the private
        // mListener field is read through reflection and invoked as a pull would.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(saved.findViewById(R.id.swipeContainer))).onRefresh();
        waitUntil(() -> list.getAdapter() != unread);
        // The reload still shows 2 rows, so the unread filter survives the refresh.
        assertEquals(2, count(list));
        saved.findViewById(R.id.radioTodas).performClick();
        assertEquals(3, count(list));

        // With all 3 rows back (cultura, deportes, economia), row 1 is the deportes article;
        // deleting it leaves the economia article in row 1.
        row(list, 1).findViewById(R.id.delete).performClick();
        waitUntil(() -> backend.bookmarks(AuthServer.USER_ID).size() == 2 && count(list) == 2);
        assertEquals("Dolar hoy", text(row(list, 1), R.id.tema));

        saved.findViewById(R.id.botonBorrarTodas).performClick();
        // After deleting all articles, the error layout becomes visible in place of the list.
        waitUntil(() -> saved.findViewById(R.id.layoutError).getVisibility() == View.VISIBLE);
        assertTrue(backend.bookmarks(AuthServer.USER_ID).isEmpty());

        GuardadosNewActivity newScreen = Robolectric.buildActivity(GuardadosNewActivity.class).setup().get();
        // The newer saved-articles screen only has its toolbar title checked here.
        assertEquals("Guardadas", ((Toolbar) newScreen.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /**
     * Covers the profile screen: the reader's data, the subscription state, each section row, the
     * initials of an unnamed account, and sign-out.
     */
    @Test
    public void profileShowsTheReaderAndRunsEachSection() throws Exception {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.profile);
        // While signed in, the profile item starts MiPerfilActivity, and that intent is reused to
        // build each profile screen below.
        Intent opening = nextStarted(main, MiPerfilActivity.class);
        MiPerfilActivity profile = Robolectric.buildActivity(MiPerfilActivity.class, opening).setup().get();
        RecyclerView sections = profile.findViewById(R.id.recyclerMenues);
        waitUntil(() -> count(sections) > 0);
        View screen = profile.getWindow().getDecorView();
        // The stub account's email must be shown, so the data came from the signed-in session.
        assertEquals(AuthServer.USER_EMAIL, text(screen, R.id.textoMail));
        // The account has a picture: it shows instead of the initials.
        assertEquals(View.GONE, screen.findViewById(R.id.textoIniciales).getVisibility());
        // A reader without a subscription sees the subscribe button and the not-subscribed notice.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.botonSuscribirse).getVisibility());
        assertEquals(profile.getString(R.string.aviso_no_suscrito), text(screen, R.id.textoTieneSuscripcion));
        List<String> headers = new ArrayList<>();
        // Collects the section titles in adapter order; row 0 is Mi cuenta and row 6 is Cerrar
        // sesión.
        for (int i = 0; i < count(sections); i++) {
            headers.add(text(row(sections, i), R.id.textoMenu));
        }
        assertEquals(List.of("Mi cuenta", "Mi newsletter", "Configurar alertas", "Notas guardadas", "Reclamos",
                "Información de la app", "Cerrar sesión"), headers);

        SharedPreferencesHelper preferences = new SharedPreferencesHelper(main);
        // Mi cuenta opens the account page with the user id and the current access token added as
        // query parameters.
        row(sections, 0).performClick();
        assertEquals(SITE + "/mi-cuenta?id=" + AuthServer.USER_ID + "&token=" + preferences.getAccessToken(),
                nextStarted(profile, WebViewActivity.class).getStringExtra("navigation_url"));
        // Rows 2, 3 and 4 start the alert settings, saved articles and claims screens; row 1 is
        // not exercised.
        row(sections, 2).performClick();
        assertNotNull(nextStarted(profile, ConfigurarAlertasActivity.class));
        row(sections, 3).performClick();
        assertNotNull(nextStarted(profile, GuardadosActivity.class));
        row(sections, 4).performClick();
        assertNotNull(nextStarted(profile, TicketActivity.class));
        // Row 5 opens a dialog with the app's information; its FCM token text must equal what the
        // backend received, which may be filled in later, hence the wait.
        row(sections, 5).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        waitUntil(() -> backend.fcmTokens().get(AuthServer.USER_ID).equals(text(info, R.id.fcmToken)));
        assertEquals(AuthServer.USER_ID, text(info, R.id.authId));

        // A subscriber sees the subscription text instead of the button.
        backend.setSubscriber(AuthServer.USER_ID);
        // A fresh screen from the same intent reads the subscription state the backend now
        // reports.
        MiPerfilActivity subscriber = Robolectric.buildActivity(MiPerfilActivity.class, opening).setup().get();
        TextView subscription = subscriber.findViewById(R.id.textoTieneSuscripcion);
        // contentEquals is used because getText returns a CharSequence, not a String.
        waitUntil(() -> profile.getString(R.string.aviso_suscrito).contentEquals(subscription.getText()));
        assertEquals(View.GONE, subscriber.findViewById(R.id.botonSuscribirse).getVisibility());

        // An account with an empty name and no picture shows no initials.
        JsonObject stored = JsonParser.parseString(preferences.getStringValue("key_profile")).getAsJsonObject();
        // Blanks the stored profile's name and clears the stored picture, so the next screen has
        // neither.
        stored.addProperty("name", "");
        preferences.applyValue("key_profile", stored.toString());
        preferences.applyValue("key_profile_picture", "");
        MiPerfilActivity unnamed = Robolectric.buildActivity(MiPerfilActivity.class, opening).setup().get();
        // Waiting for the email confirms that the new screen has bound the profile before its
        // initials are read.
        waitUntil(() -> AuthServer.USER_EMAIL.equals(text(unnamed.getWindow().getDecorView(), R.id.textoMail)));
        assertEquals("", text(unnamed.getWindow().getDecorView(), R.id.textoIniciales));

        // Row 6 signs out, and that also goes through the browser step.
        row(sections, 6).performClick();
        playBrowser(profile);
        // Sign-out is complete once the stored access token is empty.
        waitUntil(() -> preferences.getAccessToken().isEmpty());
        assertNotNull(nextStarted(profile, MainActivity.class));
        // Signed out, nothing of the reader stays, and the saved articles ask for a sign-in.
        assertEquals("", preferences.getStringValue("key_idtoken"));
        assertNull(new ViewModelProvider(profile).get(MainViewModel.class).getUserData(profile));
        // Without a session, the saved-articles screen starts the sign-in activity straight away.
        GuardadosActivity saved = Robolectric.buildActivity(GuardadosActivity.class).setup().get();
        assertNotNull(nextStarted(saved, AuthenticationActivity.class));
    }

    /**
     * A claim sent with a topic and a text reaches the backend and resets the form; when the
     * backend is down, an error shows and the text is kept.
     */
    @Test
    public void aClaimIsSentAndTheFormCleared() throws Exception {
        MainActivity main = signIn();
        TicketActivity claims = Robolectric.buildActivity(TicketActivity.class, new Intent(main, TicketActivity.class))
                .setup().get();
        Spinner type = claims.findViewById(R.id.spinnerTicketsActivity);
        EditText description = claims.findViewById(R.id.editTextTicketsActivity);
        View send = claims.findViewById(R.id.buttonTicketsActivity);

        // Position 2 of the spinner is the topic that the backend stores as "Entrega de la edición
        // impresa".
        type.setSelection(2);
        description.setText("El diario no llegó el domingo.");
        send.performClick();
        // The success toast is the signal that the claim was sent, so the stored ticket is read
        // only after it.
        waitUntil(() -> claims.getString(R.string.claims_service_successful).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject ticket = backend.tickets().get(0);
        assertEquals("Entrega de la edición impresa", ticket.get("topic").getAsString());
        assertEquals("El diario no llegó el domingo.", ticket.get("description").getAsString());
        // The claim carries the signed-in reader's email without the form asking for it.
        assertEquals(AuthServer.USER_EMAIL, ticket.get("email").getAsString());
        assertEquals("", description.getText().toString());
        // The form is reset: empty description and the spinner back at position 0.
        assertEquals(0, type.getSelectedItemPosition());

        // A claim that can't reach the server is told, and the text stays.
        backend.stop();
        // With the backend stopped, the same steps must show the service error dialog.
        type.setSelection(2);
        description.setText("Tampoco el lunes.");
        send.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(claims.getString(R.string.error_service), text(ShadowDialog.getLatestDialog(), android.R.id.message));
        // On failure the typed text stays in the field, so the reader can send it again.
        assertEquals("Tampoco el lunes.", description.getText().toString());
    }

    /** Signs the reader in from the home toolbar's profile item, as the app does; returns that main screen. */
    private MainActivity signIn() throws Exception {
        installBrowser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the four served tabs, so the profile item is in the menu when it is clicked.
        waitUntil(() -> main.getViewBinding().bottomNavigation.getMenu().size() == 4);
        shadowOf(main).clickMenuItem(R.id.profile);
        playBrowser(main);
        // The push token registration marks the end of the sign-in.
        waitUntil(() -> backend.fcmTokens().containsKey(AuthServer.USER_ID));
        // Drops the MainActivity restart and any other queued starts, so each test's first
        // nextStarted sees only what it triggers itself.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The browser's part of a sign-in the reader gives up: back in the app with no answer. */
    private static void cancelBrowser(Activity from) {
        // Builds the sign-in activity from the intent the app started, as the system would.
        ActivityController<AuthenticationActivity> authentication =
                Robolectric.buildActivity(AuthenticationActivity.class, nextStarted(from, AuthenticationActivity.class)).setup();
        // The sign-in activity hands off to a browser by starting an ACTION_VIEW intent; this
        // waits for it.
        waitUntil(() -> shadowOf(authentication.get()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(authentication.get()).peekNextStartedActivity().getAction()));
        // Consumes that browser intent, so later nextStarted calls do not find it.
        shadowOf(authentication.get()).getNextStartedActivity();
        // Pausing, stopping, restarting and resuming with no result stands for the reader coming
        // back from the browser without finishing.
        authentication.pause().stop().restart().resume();
    }

    /** Sends a request to the backend as the signed-in reader, with the token the app stored. */
    private static void asReader(Context context, String method, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SITE + path).openConnection();
        connection.setRequestMethod(method);
        // The stored token is sent as the whole Authorization value, with no scheme prefix.
        connection.setRequestProperty("Authorization", new SharedPreferencesHelper(context).getAccessToken());
        // Only calls given a form send a body; the PUT in the sign-in test sends none.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request, and any status other than 200 fails the calling test.
        assertEquals(200, connection.getResponseCode());
    }

    private static List<String> topicLog() {
        // Reads the messages that Robolectric captured under the FirebaseMessaging tag, such as
        // "subscribeToTopic: general".
        return ShadowLog.getLogsForTag("FirebaseMessaging").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The next activity started from `from` of the given class, skipping others. */
    static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait for a real count such as 3 stays false
        // until the list is bound.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at position, laid out. */
    static View row(RecyclerView list, int position) {
        // A forced measure and layout at 1080x6000 makes the list create its view holders; without
        // a layout pass, findViewHolderForAdapterPosition has no holder to return. The tall height
        // fits every row of these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // Throws if the position still has no holder, for example when it is past the end of the
        // list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException if the view with this id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A separate overload is needed because a Dialog is not a View; lookup goes through the
     * dialog's own window.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
