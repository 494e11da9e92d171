/*
 * Builds and classifies navigation URLs. rewrite and unwrite add and remove the mobile query
 * parameter, which comes from the remote config or defaults to "app=true". addCredentials fills
 * placeholders from stored ids and tokens, and belongsWhitelist matches a URL against the
 * configured domains. The is... methods recognise bracketed menu markers such as "[HOME]" or
 * "[TAB2]". When a ConfigurationManager config is loaded, it is preferred over values stored in
 * preferences.
 */
package com.zalnenor.clarin365.helpers;

import android.content.Context;

import com.zalnenor.clarin365.utils.ConfigurationManager;

import java.util.List;
import java.util.Locale;

public class URLHelper {
    public static final String mDefaultUrlParam = "app=true";

    public static String getMobileUrlParam() {
        // The default "app=true" is used when no config is loaded or the config sets no parameter.
        if(ConfigurationManager.getInstance().config != null &&
        ConfigurationManager.getInstance().config.mobileUrlParam != null){
            return ConfigurationManager.getInstance().config.mobileUrlParam;
        }
      return mDefaultUrlParam;
    }

    public static String rewrite(String navigationUrl) {
        if (navigationUrl != null && !navigationUrl.contains(getMobileUrlParam())) {
            if (navigationUrl.contains("?")) {
                navigationUrl = navigationUrl.concat("&").concat(getMobileUrlParam());
            } else {
                navigationUrl = navigationUrl.concat("?").concat(getMobileUrlParam());
            }
        }
        return navigationUrl;
    }

    public static String unwrite(String redirectionUrl) {
        if (redirectionUrl != null && redirectionUrl.contains(getMobileUrlParam())) {
            // Taken off where rewrite put it, after "&" or "?", keeping the rest of the query.
            redirectionUrl = redirectionUrl.replace("?".concat(getMobileUrlParam()).concat("&"), "?")
                    .replace("&".concat(getMobileUrlParam()), "")
                    .replace("?".concat(getMobileUrlParam()), "");
        }
        return redirectionUrl;
    }

    public static String addCredentials(String url, Context context){
      SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(context);
        return url.replace("{id}", StatusHelper.getId(context))
                .replace("{idToken}", preferencesHelper.getStringValue("key_idtoken"))
                .replace("{accessToken}",  preferencesHelper.getStringValue("key_token"));
    }

    public static boolean belongsWhitelist(Context context, String url) {
        List<String> domainsWhitelist;
        // When a config is loaded, its list is used even if it is null; in that case the answer is
        // false and preferences are not consulted.
        if(ConfigurationManager.getInstance().config != null){
            domainsWhitelist = ConfigurationManager.getInstance().config.domains_whitelist;
        }else{
            domainsWhitelist= new SharedPreferencesHelper(context).getDomainsWhiteList();
        }
        if (domainsWhitelist != null) {
            for (String domain : domainsWhitelist) {
                if (matchesDomain(url, domain)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matchesDomain(String url, String domain) {
        if (!url.startsWith(domain)) return false;
        // A domain without "://" is treated as a plain prefix, so startsWith alone decides the
        // match.
        int schemeEnd = domain.indexOf("://");
        if (schemeEnd < 0) return true;
        String rest = domain.substring(schemeEnd + 3);
        // When nothing follows the scheme, or the domain already includes a path, query or
        // fragment, the prefix match is enough.
        if (rest.isEmpty() || rest.indexOf('/') >= 0 || rest.indexOf('?') >= 0 || rest.indexOf('#') >= 0) {
            return true;
        }
        if (url.length() == domain.length()) return true;
        char next = url.charAt(domain.length());
        return next == '/' || next == '?' || next == '#' || next == ':';
    }

    public static boolean isAlertas(String navigationUrl) {
        // String.valueOf turns null into "null", so a null URL never matches these markers and
        // never throws.
        return "[ALERTAS]".equalsIgnoreCase(String.valueOf(navigationUrl));
    }

    public static boolean isTicket(String navigationUrl) {
        return "[Ticket]".equalsIgnoreCase(String.valueOf(navigationUrl));
    }

    public static boolean isHome(String navigationUrl) {
        // Besides the two home markers, exact and case-sensitive equality with the configured
        // base_url also counts as home.
        return    "[HOME]".equalsIgnoreCase(String.valueOf(navigationUrl))
                ||"/HOME/".equalsIgnoreCase(String.valueOf(navigationUrl))
                || (ConfigurationManager.getInstance().config != null && ConfigurationManager.getInstance().config.base_url.equals(navigationUrl));
    }

    public static boolean isGuardadas(String navigationUrl) {
        return "[GUARDADAS]".equalsIgnoreCase(String.valueOf(navigationUrl));
    }
    public static boolean isMapa(String url) {
        // This is a plain substring test, so the marker may appear anywhere in the URL.
        return (url.contains("cerca-mio"));
    }


    public static boolean isDivider(String navigationUrl) {
        return "[APP_DIVIDER]".equalsIgnoreCase(String.valueOf(navigationUrl));
    }

    public static boolean isLogin(String navigationUrl) {
        return "[LOGIN]".equalsIgnoreCase(String.valueOf(navigationUrl));
    }

    public static boolean isLogout(String navigationUrl) {
        return "[LOGOUT]".equalsIgnoreCase(String.valueOf(navigationUrl));
    }

    public static boolean isTab(String navigationUrl) {
        // Any value that starts with "[TAB", in any letter case, counts as a tab, whatever follows
        // it.
        return String.valueOf(navigationUrl).toUpperCase(Locale.ROOT).startsWith("[TAB");
    }
    public static Integer getTab(String navigationUrl) {
        // "[tab3]" becomes "3" and then 3; text that leaves no integer, such as "[TAB]", makes
        // Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(navigationUrl.toUpperCase(Locale.ROOT).replace("[TAB", "").replace("]",""));
    }

    public static boolean isAppInfo(String navigationUrl) {
        return "[APPINFO]".equalsIgnoreCase(String.valueOf(navigationUrl));
    }

    public static boolean isProfile(String navigationUrl) {
        return "[PROFILE]".equalsIgnoreCase(String.valueOf(navigationUrl));
    }

    public static boolean isValid(String navigationUrl){
        if(navigationUrl==null) return false;
        if(navigationUrl.isEmpty()) return false;
        if(navigationUrl.startsWith("file:")) return false;
        if(!navigationUrl.startsWith("http")) return false;
        if(PlaceHolderHelper.INSTANCE.isPlaceHolder(navigationUrl)) return false;

        return true;
    }

    public static boolean isStartsWithHttp(String url){
        return url.startsWith("http");
    }

    public static String cleanImagePlaceholder(String url){
        return url.replace("[image:", "").replace("]","");
    }
}
