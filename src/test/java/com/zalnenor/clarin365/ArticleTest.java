/*
 * Tests an article shown in WebViewActivity: loading with metadata, routing links in and out, the
 * not-found dialog, the anonymous wall, saving for later and the font size. It also holds the
 * static helpers that the other test classes import. Robolectric's WebView only records loads, so
 * the helpers fetch each page from the local server with plain URL connections and feed the
 * WebViewClient's callbacks by hand with a built WebResourceRequest. startedOrNull reads the
 * application-wide started-activity queue and discards every intent that does not match. Tests
 * that expect an intent later must therefore look for it before another lookup drains the queue.
 */
package com.zalnenor.clarin365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.auth0.android.provider.AuthenticationActivity;
import com.zalnenor.clarin365.activities.MainActivity;
import com.zalnenor.clarin365.activities.WebViewActivity;
import com.zalnenor.clarin365.fragments.ErrorDialogFragment;
import com.zalnenor.clarin365.helpers.StatusHelper;
import com.zalnenor.clarin365.utils.JSBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.AuthServer;
import stubs.BackendServer;

/** Jobs 7 to 9: an article in WebViewActivity, saving it, and its font size. */
public class ArticleTest extends AppTest {

    /**
     * The backend that AppTest starts listens here, and every article url is built on it.
     */
    static final String SITE = "http://127.0.0.1:18080";
    static final String ARTICLE = SITE + "/nota/economia/dolar-hoy.html";

    @Test
    public void articleLoadsWithItsMetadataAndRoutesLinksInAndOut() throws Exception {
        startApp();
        ActivityController<WebViewActivity> controller = article(ARTICLE);
        WebViewActivity activity = controller.get();
        WebView page = activity.getViewBinding().newWebView;
        // loadUrl gets the navigation_url with ?app=true appended.
        assertEquals(ARTICLE + "?app=true", shadowOf(page).getLastLoadedUrl());
        // The action bar title is set from data that arrives later, so the test polls for it.
        waitUntil(() -> "Economía".contentEquals(activity.getSupportActionBar().getTitle()));

        View card = activity.getViewBinding().fabTarjetaVirtual;
        // The card button turns visible asynchronously, and tapping it before then would do
        // nothing.
        waitUntil(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        assertEquals(SITE + "/tarjeta-virtual", started(WebViewActivity.class.getName()).getStringExtra("navigation_url"));

        // tapLink returns shouldOverrideUrlLoading's result, and true means the app took the link
        // instead of letting the WebView load it. Here an outside-site link becomes an ACTION_VIEW
        // intent.
        assertTrue(tapLink(page, "Fuente"));
        assertEquals(Uri.parse("https://www.example.org/fuente"), started(Intent.ACTION_VIEW).getData());
        // Back on the article: after opening a link elsewhere the page takes no more taps until it shows again.
        controller.pause().resume();
        assertTrue(tapLink(page, "Volver al inicio"));
        // A link to the site root opens a new WebViewActivity whose navigation_url already carries
        // ?app=true.
        Intent home = started(WebViewActivity.class.getName());
        assertEquals(SITE + "?app=true", home.getStringExtra("navigation_url"));

        // The home page's button calls the bridge with a site address: it opens in the app, which sends it out.
        WebView homePage = Robolectric.buildActivity(WebViewActivity.class, home).setup().get().getViewBinding().newWebView;
        Matcher button = Pattern.compile("showMessageInNative\\('([^']+)'\\)").matcher(page(homePage.getUrl()));
        assertTrue(button.find());
        ((JSBridge) shadowOf(homePage).getJavascriptInterface("JSBridge")).showMessageInNative(button.group(1));
        Intent bridged = started(WebViewActivity.class.getName());
        assertEquals("https://" + button.group(1), bridged.getStringExtra("navigation_url"));
        WebViewActivity outside = Robolectric.buildActivity(WebViewActivity.class, bridged).setup().get();
        assertEquals(Uri.parse("https://" + button.group(1)), started(Intent.ACTION_VIEW).getData());
        // The in-app screen must hand the address to an outside viewer and close itself.
        assertTrue(outside.isFinishing());
    }

    @Test
    public void pageTheServerDoesNotHaveShowsTheErrorDialog() throws Exception {
        startApp();
        WebViewActivity activity = article(SITE + "/nota/economia/no-existe.html").get();
        WebView page = activity.getViewBinding().newWebView;
        // For a missing page, getResponseCode returns the error status and the body comes from
        // getErrorStream. Both are wrapped in a WebResourceResponse and handed to
        // onReceivedHttpError, as the WebView would do.
        HttpURLConnection connection = (HttpURLConnection) new URL(page.getUrl()).openConnection();
        WebResourceResponse response = new WebResourceResponse("text/html", "utf-8", connection.getResponseCode(),
                connection.getResponseMessage(), Map.of(), connection.getErrorStream());
        shadowOf(page).getWebViewClient().onReceivedHttpError(page, request(page.getUrl()), response);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG) != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG).requireView();
        TextView message = dialog.findViewById(R.id.textoError);
        // The dialog's text must be the not-found message for this status.
        assertEquals(activity.getString(R.string.error_not_found), message.getText().toString());
    }

    @Test
    public void wallAsksAnAnonymousReaderToSignInOnceTheFreeReadsAreUsed() throws Exception {
        startApp();
        installBrowser();
        // Exactly FREE_READS articles, counted from 1 through FREE_READS inclusive, open without
        // any sign-in being started.
        for (int read = 1; read <= BackendServer.FREE_READS; read++) {
            WebViewActivity free = article(SITE + "/nota/cultura/feria-del-libro.html").get();
            // The wall answered: an anonymous reader cannot save.
            waitUntil(() -> icon(free) == R.drawable.ic_leer_despues_disable);
        }
        // When nothing matches, startedOrNull drains the whole queue, so intents older than this
        // point are gone before the walled article opens.
        assertNull(startedOrNull(AuthenticationActivity.class.getName()));
        // A different article after the free reads passes the limit and must start a sign-in.
        WebViewActivity walled = article(SITE + "/nota/deportes/final-del-torneo.html").get();
        waitUntil(() -> icon(walled) == R.drawable.ic_leer_despues_disable);
        started(AuthenticationActivity.class.getName());
    }

    @Test
    public void savingFromTheToolbarChangesTheServersReadLaterList() throws Exception {
        signIn(startApp());
        WebViewActivity activity = article(ARTICLE).get();
        waitUntil(() -> "Economía".contentEquals(activity.getSupportActionBar().getTitle()));
        // The icon turns filled only after the server accepts the save, so the test polls for it.
        tapItem(activity, R.id.save);
        waitUntil(() -> icon(activity) == R.drawable.ic_leer_despues_fill);
        // The backend keeps bookmarks per user id, and the stored url is the article's own,
        // without the ?app=true flag.
        assertEquals(ARTICLE, backend.bookmarks(AuthServer.USER_ID).get(0).get("url").getAsString());
        assertEquals("La nota se ha guardado para leer más tarde", snackbar(activity));

        // A fresh screen for the same article reads the saved state and shows the filled icon, and
        // tapping again removes the bookmark.
        WebViewActivity again = article(ARTICLE).get();
        waitUntil(() -> icon(again) == R.drawable.ic_leer_despues_fill);
        tapItem(again, R.id.save);
        waitUntil(() -> icon(again) == R.drawable.ic_leer_despues);
        assertTrue(backend.bookmarks(AuthServer.USER_ID).isEmpty());
        assertEquals(again.getString(R.string.bookmark_delete_successful), snackbar(again));

        // A save that can't reach the server is not reported as saved.
        backend.stop();
        tapItem(again, R.id.save);
        // Polls until the save item is enabled again, then checks that the icon stayed the unsaved
        // one.
        waitUntil(() -> ((Toolbar) again.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save).isEnabled());
        assertEquals(R.drawable.ic_leer_despues, icon(again));
        assertEquals(again.getString(R.string.bookmark_delete_successful), snackbar(again));
    }

    @Test
    public void fontSizeSheetScalesThePageAndKeepsTheSizeForTheNextArticle() throws Exception {
        startApp();
        WebViewActivity activity = article(ARTICLE).get();
        waitUntil(() -> "Economía".contentEquals(activity.getSupportActionBar().getTitle()));
        tapItem(activity, R.id.textSize);
        // The font sheet is the most recent dialog, and its SeekBar drives the label and the
        // script.
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        assertEquals("Normal", label());
        seekBar.setProgress(2);
        assertEquals("Muy grande", label());
        String script = shadowOf(activity.getViewBinding().newWebView).getLastEvaluatedJavascript();
        // The size reaches the page through evaluateJavascript. Progress 2 gives the label "Muy
        // grande" and an initial-scale of 1.4, and the script is passed as the message so a
        // failure shows it.
        assertTrue(script, script.contains("initial-scale = 1.4;"));

        // The next article's sheet must open at progress 2, so the choice outlives the first
        // screen.
        WebViewActivity next = article(SITE + "/nota/cultura/feria-del-libro.html").get();
        waitUntil(() -> "Cultura".contentEquals(next.getSupportActionBar().getTitle()));
        tapItem(next, R.id.textSize);
        assertEquals("Muy grande", label());
        assertEquals(2, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBar)).getProgress());
    }

    /**
     * Starts the app as the launcher does and waits for the device id the server gives it. Each test is a fresh
     * process with fresh preferences and configuration (AppTest).
     */
    static MainActivity startApp() {
        // setup runs create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The device id stays empty until the server's answer lands on the main looper.
        waitUntil(() -> !StatusHelper.getId(main).isEmpty());
        return main;
    }

    /** Signs in from the home toolbar's profile item and waits for the app to restart itself signed in. */
    static void signIn(MainActivity main) throws Exception {
        // Auth0 refuses to start without a browser, so one is registered before the profile tap.
        installBrowser();
        // The toolbar may not be inflated right after setup.
        waitUntil(() -> main.findViewById(R.id.toolbar) != null);
        tapItem(main, R.id.profile);
        playBrowser(main);
        // The app restarts MainActivity once signed in, and waiting for that start also removes
        // the intent from the queue.
        waitForStart(MainActivity.class.getName());
    }

    /** An article opened the way the app opens one: WebViewActivity with navigation_url. */
    static ActivityController<WebViewActivity> article(String url) {
        // An explicit intent on the application context, like the app's own, and setup brings the
        // screen to resumed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("navigation_url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    static void tapItem(androidx.appcompat.app.AppCompatActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no item handles the id, which fails the
        // assert. The waitUntil then runs one looper pass.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        waitUntil(() -> true);
    }

    static int icon(WebViewActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Returns 0 while the toolbar or the save item is missing, so polls keep going before
        // inflation instead of throwing.
        MenuItem save = toolbar == null ? null : toolbar.getMenu().findItem(R.id.save);
        // Gives the resource id the icon drawable was created from, to compare with R.drawable
        // values.
        return save == null ? 0 : shadowOf(save.getIcon()).getCreatedFromResId();
    }

    static String label() {
        // Reads from the latest dialog, so it follows whichever font sheet opened last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fontSize)).getText().toString();
    }

    static String snackbar(WebViewActivity activity) {
        // Looks up Material's snackbar text view in the window's decor view, and returns null when
        // no snackbar is shown.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The next activity started with this class name or action, skipping others; null when none. */
    static Intent startedOrNull(String classOrAction) {
        Intent intent;
        // The queue is application-wide, so intents started from any activity are seen, and each
        // non-matching intent is discarded for good.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // A match is either the intent's action or its component's class name, so one string
            // serves both kinds of lookup.
            if (classOrAction.equals(intent.getAction())
                    || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static Intent waitForStart(String classOrAction) {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda keep the found intent, since it can only capture
        // effectively final locals. Each poll also drains non-matching intents.
        waitUntil(() -> (found[0] = startedOrNull(classOrAction)) != null);
        return found[0];
    }

    static Intent started(String classOrAction) {
        Intent intent = startedOrNull(classOrAction);
        // Fails with the looked-for name when the drained queue held no match.
        assertNotNull("nothing started: " + classOrAction, intent);
        return intent;
    }

    /** The WebView's part of a tap on a link of the page the server sent for the loaded url. */
    static boolean tapLink(WebView view, String text) throws IOException {
        // Matches an anchor whose href is its only attribute and whose text is exactly the quoted
        // text. The captured href goes to the client as a tap on the top page.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">" + Pattern.quote(text) + "</a>").matcher(page(view.getUrl()));
        assertTrue(link.find());
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(link.group(1)));
    }

    static String page(String url) throws IOException {
        // Reads the whole body as UTF-8, and openStream throws IOException on an error status.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static WebResourceRequest request(String url) {
        // isForMainFrame and hasGesture return true to pose as a user tap on the top page, with
        // GET and no headers.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
