/*
 * Pairs a menu label with a target string, both set in the only constructor and changeable through
 * setters.
 */
package com.zalnenor.clarin365.model;

public class MenuProfile {

    private String mMenu;
    private String mTarget;

    public MenuProfile(String menu, String target) {
        this.mMenu = menu;
        this.mTarget = target;
    }

    public String getMenu() {
        return mMenu;
    }

    public void setMenu(String menu) {
        this.mMenu = menu;
    }

    public String getTarget() {
        return mTarget;
    }

    public void setTarget(String target) {
        this.mTarget = target;
    }
}
