package com.zalnenor.clarin365.model;

import java.util.List;

/**
 * A read-later entry parsed with Gson; each field name is its JSON key.
 */
public class Bookmark {

    private String url;
    private String title;
    private String brief;
    private String photo;
    private List<String> authors;
    private boolean read;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getPhoto() {
        return photo;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public boolean isRead() {
        return read;
    }
}
