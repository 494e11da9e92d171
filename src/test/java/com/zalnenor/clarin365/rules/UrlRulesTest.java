/*
 * Exercises URLHelper's static checks, some of which read the ConfigurationManager singleton.
 * config() installs a configuration with the local base url and a given whitelist, and returns it
 * so a test can set more fields. forgetConfig() removes it after each test. Tests that never call
 * config() see the helper's behaviour without a configuration, such as the app=true parameter and
 * a home that only the placeholder matches.
 */
package com.zalnenor.clarin365.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.helpers.URLHelper;
import com.zalnenor.clarin365.model.firebase.Config;
import com.zalnenor.clarin365.utils.ConfigurationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

/** URLHelper: the app parameter, the domains whitelist, placeholders and what counts as a loadable url. */
@RunWith(RobolectricTestRunner.class)
public class UrlRulesTest {

    private static final String SITE = "http://127.0.0.1:18080";

    /**
     * Installs the config and returns it, so callers can change it afterwards, as mobileUrlParam
     * is set below; called with no arguments, it leaves the whitelist empty.
     */
    private static Config config(String... whitelist) {
        Config config = new Config();
        config.base_url = SITE;
        config.domains_whitelist = List.of(whitelist);
        ConfigurationManager.getInstance().config = config;
        return config;
    }

    @After
    public void forgetConfig() {
        ConfigurationManager.getInstance().config = null;
    }

    @Test
    public void rewriteAddsTheAppParameterOnce() {
        // The parameter joins with ? when the url has no query and with & when it has one, and is
        // never added a second time.
        assertEquals(SITE + "/nota?app=true", URLHelper.rewrite(SITE + "/nota"));
        assertEquals(SITE + "/nota?p=2&app=true", URLHelper.rewrite(SITE + "/nota?p=2"));
        assertEquals(SITE + "/nota?app=true", URLHelper.rewrite(SITE + "/nota?app=true"));
        // null passes straight through as null.
        assertNull(URLHelper.rewrite(null));
    }

    @Test
    public void theConfiguredParameterReplacesTheDefault() {
        // A configured mobileUrlParam replaces app=true both when adding and when removing.
        config().mobileUrlParam = "webview=1";
        assertEquals(SITE + "/nota?webview=1", URLHelper.rewrite(SITE + "/nota"));
        assertEquals(SITE + "/nota", URLHelper.unwrite(SITE + "/nota?webview=1"));
    }

    @Test
    public void unwriteTakesTheParameterOff() {
        assertEquals(SITE + "/nota", URLHelper.unwrite(URLHelper.rewrite(SITE + "/nota")));
        // unwrite removes the parameter whichever separator comes before it and keeps the rest of
        // the query, so ?app=true&p=2 becomes ?p=2.
        assertEquals(SITE + "/nota", URLHelper.unwrite(SITE + "/nota&app=true"));
        assertEquals(SITE + "/nota?p=2", URLHelper.unwrite(URLHelper.rewrite(SITE + "/nota?p=2")));
        assertEquals(SITE + "/nota?p=2", URLHelper.unwrite(SITE + "/nota?app=true&p=2"));
    }

    @Test
    public void aHostEntryMatchesItsOwnPagesOnly() {
        config(SITE, "https://www.example.org/blog");
        Context context = RuntimeEnvironment.getApplication();
        // A host entry matches the bare site and any path under it, but not a url whose port
        // merely starts the same (180800) or a different port.
        assertTrue(URLHelper.belongsWhitelist(context, SITE));
        assertTrue(URLHelper.belongsWhitelist(context, SITE + "/nota/politica/a.html"));
        assertFalse(URLHelper.belongsWhitelist(context, SITE + "0/nota"));
        assertFalse(URLHelper.belongsWhitelist(context, "http://127.0.0.1:18081/nota"));
        // an entry with a path is a plain prefix
        assertTrue(URLHelper.belongsWhitelist(context, "https://www.example.org/blogs/x"));
    }

    @Test
    public void withoutAConfigurationTheStoredWhitelistDecides() {
        Context context = RuntimeEnvironment.getApplication();
        // With no configuration and nothing stored, no url belongs; once the stored set holds the
        // site, its pages do.
        assertFalse(URLHelper.belongsWhitelist(context, SITE + "/nota"));
        new SharedPreferencesHelper(context).setDomainsWhiteList(Set.of(SITE));
        assertTrue(URLHelper.belongsWhitelist(context, SITE + "/nota"));
    }

    @Test
    public void onlyHttpUrlsWithoutPlaceholdersAreValid() {
        // Only an http url passes. Null, empty, file:, mailto:, a bare placeholder and a url
        // containing a bracketed part all fail.
        assertTrue(URLHelper.isValid(SITE + "/nota"));
        assertFalse(URLHelper.isValid(null));
        assertFalse(URLHelper.isValid(""));
        assertFalse(URLHelper.isValid("file:///android_asset/index.html"));
        assertFalse(URLHelper.isValid("mailto:a@b.c"));
        assertFalse(URLHelper.isValid("[Guardadas]"));
        assertFalse(URLHelper.isValid(SITE + "/[image:foto.png]"));
    }

    @Test
    public void homeIsThePlaceholderOrTheConfiguredBaseUrl() {
        // The home placeholder matches regardless of case and with slashes in place of brackets.
        assertTrue(URLHelper.isHome("[home]"));
        assertTrue(URLHelper.isHome("/HOME/"));
        assertFalse(URLHelper.isHome(SITE));
        config();
        // The base url counts as home only once a configuration supplies it, and a page under it
        // does not.
        assertTrue(URLHelper.isHome(SITE));
        assertFalse(URLHelper.isHome(SITE + "/seccion/deportes"));
    }

    @Test
    public void tabPlaceholdersNameTheirTab() {
        // [tab2] is a tab placeholder and getTab returns its number, 2, while [Ticket] is not a
        // tab.
        assertTrue(URLHelper.isTab("[tab2]"));
        assertFalse(URLHelper.isTab("[Ticket]"));
        assertEquals(Integer.valueOf(2), URLHelper.getTab("[tab2]"));
    }
}
