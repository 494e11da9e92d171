/*
 * Serializable bundle of a Color pair, a boxed tab flag that may be null, and a tab image string.
 */
package com.zalnenor.clarin365.model.menu;

import java.io.Serializable;

public class Extra implements Serializable {

    public Color colors;
    public Boolean isTab;
    public String tabImage;

    public Extra(){}

    public Extra (Color colors, Boolean isTab, String tabImage){
        this.colors = colors;
        this.isTab = isTab;
        this.tabImage = tabImage;
    }
}
