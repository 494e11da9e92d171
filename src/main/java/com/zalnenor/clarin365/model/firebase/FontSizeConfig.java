/*
 * Holds three FontSize choices named by position: left, middle and right. Any of them is null when
 * unset.
 */
package com.zalnenor.clarin365.model.firebase;

import com.zalnenor.clarin365.model.FontSize;

public class FontSizeConfig {

    public FontSize left;

    public FontSize middle;

    public FontSize right;

    public FontSizeConfig() {
    }

    public FontSizeConfig(FontSize left, FontSize middle, FontSize right) {
        this.left = left;
        this.middle = middle;
        this.right = right;

    }


}
