/*
 * Serializable pair of color strings, one for a background and one for text, either set together
 * or left null.
 */
package com.zalnenor.clarin365.model.menu;

import java.io.Serializable;

public class Color implements Serializable {

    public String backgroundColor;
    public String textColor;

    public Color(){}

    public Color(String backgroundColor, String textColor){
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}
