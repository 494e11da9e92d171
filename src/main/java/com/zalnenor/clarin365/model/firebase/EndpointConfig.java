/*
 * Stores one string per remote operation as public fields, grouped by subject: authors, topics,
 * sections, metadata, device id, status, wall, read-later, notifications, onboarding, push token,
 * last access and user ticket. Whether a value is a full URL or a path is up to the code that uses
 * it. Any field that is not set stays null.
 */
package com.zalnenor.clarin365.model.firebase;

public class EndpointConfig {

    public String get_authors;

    public String put_authors;

    public String delete_authors;

    public String get_topics;

    public String put_topics;

    public String delete_topics;

    public String get_sections;

    public String get_metadata;

    public String get_device_id;

    public String get_status;

    public String put_wall;

    public String get_read_later;

    /**
     * delete_read_later and delete_read_later_all are separate entries, so clearing one item and
     * clearing the whole list can go to different addresses.
     */
    public String delete_read_later;

    public String delete_read_later_all;

    public String get_read_later_status;

    public String patch_read_later_as_read;

    public String get_notifications;

    public String get_onboarding;

    public String post_fcm;

    public String put_last_access;

    public String post_user_ticket;

    public EndpointConfig() {
    }

    /**
     * Takes fifteen values in this order; the parameters are all Strings, so swapping two of them
     * still compiles and only shows up as calls going to the wrong endpoint.
     */
    public EndpointConfig(
            String get_sections,
            String get_metadata,
            String get_device_id,
            String get_status,
            String put_wall,
            String get_read_later,
            String delete_read_later,
            String delete_read_later_all,
            String get_read_later_status,
            String patch_read_later_as_read,
            String get_notifications,
            String get_onboarding,
            String post_fcm,
            String put_last_access,
            String post_user_ticket) {

        this.get_sections = get_sections;
        this.get_metadata = get_metadata;
        this.get_device_id = get_device_id;
        this.get_status = get_status;
        this.put_wall = put_wall;
        this.get_read_later = get_read_later;
        this.delete_read_later = delete_read_later;
        this.delete_read_later_all = delete_read_later_all;
        this.get_read_later_status = get_read_later_status;
        this.patch_read_later_as_read = patch_read_later_as_read;
        this.get_notifications = get_notifications;
        this.get_onboarding = get_onboarding;
        this.post_fcm = post_fcm;
        this.put_last_access = put_last_access;
        this.post_user_ticket = post_user_ticket;
    }

}
