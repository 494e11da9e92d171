/*
 * Describes a page as Gson parses it: header gives the kind of page, title names it, and
 * subscribersOnly marks subscriber content. isHome, isDetail, isSection and isMain compare the
 * header with exact, case-sensitive strings, so a null or unknown header makes all four false.
 * getSectionName turns the title into a display value through Constants.AppSections.
 */
package com.zalnenor.clarin365.model;

import com.zalnenor.clarin365.utils.Constants;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class Metadata {

    @SerializedName("header")
    private String mHeader;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("subscribersOnly")
    private boolean mSubscribersOnly;

    private List<String> forceLoginForStatus;

    public Metadata() {

    }

    public Metadata(String header, String title, boolean subscribersOnly) {
        this.mHeader = header;
        this.mTitle = title;
        this.mSubscribersOnly = subscribersOnly;
    }

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        this.mHeader = header;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public List<String> getForceLoginForStatus() {
        return forceLoginForStatus;
    }

    public void setForceLoginForStatus(List<String> forceLoginForStatus) {
        this.forceLoginForStatus = forceLoginForStatus;
    }

    /**
     * The constant is written first so that a null header gives false instead of throwing.
     */
    public boolean isHome() {
        return "Home".equals(this.mHeader);

    }

    public boolean isDetail() {
        return "Detail".equals(this.mHeader);
    }

    public boolean isSection() {
        return "Section".equals(this.mHeader);
    }

    /**
     * Matches mTitle against the names of static fields of Constants.AppSections by reflection, so
     * renaming those fields changes the match. A match gives the constant's value, else the title.
     * A null title throws when the first static field is checked.
     */
    public String getSectionName() {
        for (Field field : Constants.AppSections.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && mTitle.equals(field.getName())) {
                try {
                    // field.get(null) works here because only static fields reach this line;
                    // String.valueOf turns a null constant into the text "null".
                    return String.valueOf(field.get(null));
                } catch (IllegalAccessException e) {
                    return this.mTitle;
                }
            }
        }
        return this.mTitle;
    }

    public boolean isMain() {
        return "Main".equals(this.mHeader);
    }

    /**
     * False for an object made with the empty constructor, and when the JSON has no
     * subscribersOnly key.
     */
    public boolean isSubscriberContent() {
        return this.mSubscribersOnly;
    }
}
