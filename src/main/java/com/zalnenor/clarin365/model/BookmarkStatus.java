/*
 * Holds whether a URL is marked for later reading, as a bean with an empty constructor, getters
 * and setters, plus a constructor that sets both values at once.
 */
package com.zalnenor.clarin365.model;

public class BookmarkStatus {

    private boolean readlater;
    private String url;

    public BookmarkStatus() {
    }

    public BookmarkStatus(boolean readlater, String url) {
        this.readlater = readlater;
        this.url = url;
    }

    public boolean isReadlater() {
        return readlater;
    }

    public void setReadlater(boolean readlater) {
        this.readlater = readlater;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
