/*
 * Pairs a display label with a size string, both public fields that nothing checks.
 */
package com.zalnenor.clarin365.model;

public class FontSize {
    public String label;

    public String size;

    public FontSize() {
    }

    public FontSize(String label, String size) {
        this.label = label;
        this.size = size;
    }
}
