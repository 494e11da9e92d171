/*
 * Feeds CustomWebViewClient.shouldOverrideUrlLoading with hand-made main-frame GET requests, then
 * checks its answer and the activity it started, read through the Robolectric shadow. openPage()
 * installs a configuration whose base url and only whitelisted domain is the local site. It then
 * loads an article carrying app=true into a WebView shown by a plain AppCompatActivity and builds
 * the client on that activity. A true answer means the client handled the link itself; false
 * leaves the loading to the WebView.
 */
package com.zalnenor.clarin365.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnenor.clarin365.activities.WebViewActivity;
import com.zalnenor.clarin365.model.firebase.Config;
import com.zalnenor.clarin365.utils.ConfigurationManager;
import com.zalnenor.clarin365.utils.CustomWebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** CustomWebViewClient: which links a page opens in the app, outside, or leaves to the WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebViewRoutingTest {

    private static final String SITE = "http://127.0.0.1:18080";

    private AppCompatActivity activity;
    private WebView page;
    private CustomWebViewClient client;

    @Before
    public void openPage() {
        Config config = new Config();
        config.base_url = SITE;
        config.domains_whitelist = List.of(SITE);
        ConfigurationManager.getInstance().config = config;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = new WebView(activity);
        activity.setContentView(page);
        // The current page, carrying the app parameter; a link to this same page is left to the
        // WebView.
        page.loadUrl(SITE + "/nota/a.html?app=true");
        client = new CustomWebViewClient(activity, activity.getSupportFragmentManager());
    }

    @After
    public void forgetConfig() {
        ConfigurationManager.getInstance().config = null;
    }

    /**
     * Wraps the url in a request that claims a user gesture, the main frame and no redirect,
     * identical for every call.
     */
    private boolean follow(String url) {
        Uri uri = Uri.parse(url);
        return client.shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() {
                return uri;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        });
    }

    /**
     * Pops the next intent the activity started, or null when none was started since the last
     * call.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ownLinksOpenInTheAppAndThePageWaitsUntilShownAgain() {
        // A whitelisted link opens a WebViewActivity, with the url rewritten to carry app=true.
        assertTrue(follow(SITE + "/nota/b.html"));
        Intent article = started();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(SITE + "/nota/b.html?app=true", article.getStringExtra("navigation_url"));
        // Right afterwards, another own link is still handled (true) but starts nothing, until
        // setWebViewVisible(true) marks the page as shown again.
        assertTrue(follow(SITE + "/nota/c.html"));
        assertNull(started());
        client.setWebViewVisible(true);
        assertTrue(follow(SITE + "/nota/c.html"));
        assertEquals(SITE + "/nota/c.html?app=true", started().getStringExtra("navigation_url"));
    }

    @Test
    public void otherLinksAndSchemesGoToOtherApps() {
        // A site off the whitelist is sent out as ACTION_VIEW with the url unchanged.
        assertTrue(follow("https://www.example.org/agenda"));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/agenda", browser.getDataString());
        // Marked visible again before the mailto link, which then opens with its url as the intent
        // data.
        client.setWebViewVisible(true);
        assertTrue(follow("mailto:lectores@example.org"));
        assertEquals("mailto:lectores@example.org", started().getDataString());
    }

    @Test
    public void theCurrentPageAndHomeStayInTheWebView() {
        // The current page without its parameter and the site root both return false and start
        // nothing.
        assertFalse(follow(SITE + "/nota/a.html"));
        assertFalse(follow(SITE + "/"));
        assertNull(started());
    }

    @Test
    public void aMissingAppIsNamedAndItsLinkIsNotLoaded() {
        // checkActivities(true) makes starting an intent that no installed activity handles fail,
        // so the client has to take its missing-app path.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(follow("whatsapp://send?text=hola"));
        // Runs pending main-looper work so the message is added to the window's views before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity.getWindow().getDecorView(), "WhatsApp no está instalado."));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
