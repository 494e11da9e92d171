package com.zalnenor.clarin365.model;

/**
 * One tab-bar slot of the remote configuration. The public field names are the JSON keys.
 */
public class Tab {

    public String url;

    public String title;

    public String icon_disabled;

    public Tab() {
    }

    public String getUrl() {
        return url;
    }
}
