/*
 * Groups the app's settings as public fields: nested objects for sharing, customs, endpoints, font
 * sizes, tabs, notifications and the two walls, plus lists and plain values. No annotation renames
 * any field, so a reflective mapper reads each one under exactly this name, including the mixed
 * snake_case and camelCase. Unset fields keep the Java defaults: null, false or 0.
 */
package com.zalnenor.clarin365.model.firebase;

import java.util.List;

public class Config {

    public ShareConfig share;

    public CustomsConfig customs;

    public String base_url;

    public String default_title;

    public boolean enable_debug;

    public EndpointConfig endpoint;

    public FontSizeConfig font_size;

    /**
     * Kept as a string, so the callers that use it decide how to compare it against the installed
     * version.
     */
    public String min_android_version;

    public String store_android_url;

    public String min_version_force_update_message;

    public TabConfig tab_bar;

    public List<ProfileSectionConfig> profile_sections;

    public List<Elements> elements;

    /**
     * List of domain strings; it is null when not provided, not empty.
     */
    public List<String> domains_whitelist;

    /**
     * Both scripts are held as plain strings; nothing here checks or escapes them.
     */
    public String js_autologin_webview_injection_script;

    public String js_additional_injection_script;

    public NotificationsConfig notifications;

    /**
     * A single status string, unlike Metadata's forceLoginForStatus, which is a list.
     */
    public String logout_user_on_status;

    /**
     * The paywall and the subscription wall share the WallConfig type and differ only by field.
     */
    public WallConfig paywall;

    public WallConfig subscriptionwall;

    /**
     * Plain int with no range check; it is 0 when not provided.
     */
    public int webviewDisplayPercentage;

    public String mobileUrlParam;

    public Config() {
    }

    /**
     * Positional constructor with many String parameters in a row. The compiler cannot catch two
     * of them being swapped, so callers must follow this exact order.
     */
    public Config(
            CustomsConfig customs,
            String base_url,
            String default_title,
            boolean enable_debug,
            EndpointConfig endpoint,
            FontSizeConfig font_size,
            String min_android_version,
            String store_android_url,
            String min_version_force_update_message,
            TabConfig tab_bar,
            List<ProfileSectionConfig> profile_sections,
            List<Elements> elements,
            List<String> domains_whitelist,
            String js_autologin_webview_injection_script,
            String js_additional_injection_script,
            NotificationsConfig notifications,
            String logout_user_on_status,
            WallConfig paywall,
            WallConfig subscriptionwall,
            int webviewDisplayPercentage,
            String mobileUrlParam) {

        this.customs = customs;
        this.base_url = base_url;
        this.default_title = default_title;
        this.enable_debug = enable_debug;
        this.endpoint = endpoint;
        this.font_size = font_size;
        this.min_android_version = min_android_version;
        this.min_version_force_update_message = min_version_force_update_message;
        this.store_android_url = store_android_url;
        this.tab_bar = tab_bar;
        this.profile_sections = profile_sections;
        this.elements = elements;
        this.domains_whitelist = domains_whitelist;
        this.js_autologin_webview_injection_script = js_autologin_webview_injection_script;
        this.js_additional_injection_script = js_additional_injection_script;
        this.notifications = notifications;
        this.logout_user_on_status = logout_user_on_status;
        this.paywall = paywall;
        this.subscriptionwall = subscriptionwall;
        this.webviewDisplayPercentage = webviewDisplayPercentage;
        this.mobileUrlParam = mobileUrlParam;
    }

}
