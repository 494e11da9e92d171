package com.zalnenor.clarin365.model.firebase;

/**
 * One profile-menu entry of the remote configuration. The public field names are the JSON keys.
 */
public class ProfileSectionConfig {

    public String id;

    public String url;

    public String target;

    public String header;

    public String color;

    public float size;

    public boolean bold;

    public ProfileSectionConfig() {
    }

    public String getId() {
        return id;
    }
}
