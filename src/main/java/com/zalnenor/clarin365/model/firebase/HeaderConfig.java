/*
 * Holds three strings for the header's center, left and right positions, all public and unchecked.
 */
package com.zalnenor.clarin365.model.firebase;

public class HeaderConfig {

    public String center;

    public String left;

    public String right;

    public HeaderConfig() {
    }

    public HeaderConfig(String center, String left, String right) {
        this.center = center;
        this.left = left;
        this.right = right;
    }

}
