/*
 * Callback that a side menu uses to report the URL of the chosen entry.
 */
package com.zalnenor.clarin365.adapters;

public interface SideMenuClick {
    void menuClick(String url);
}
