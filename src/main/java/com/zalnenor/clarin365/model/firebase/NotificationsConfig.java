/*
 * Holds notification settings in public fields, with matching getters and setters whose
 * underscored names follow the field names. Fields that are not set keep the Java defaults: 0,
 * null and false.
 */
package com.zalnenor.clarin365.model.firebase;

public class NotificationsConfig {

    public int default_count;

    public String default_topic;

    public boolean subscribe_always;

    /**
     * A count of seconds, so APIs that take milliseconds need it multiplied by 1000; it is 0 when
     * unset.
     */
    public int sync_time_in_seconds;

    public NotificationsConfig() {
    }

    public int getDefault_count() {
        return default_count;
    }

    public void setDefault_count(int default_count) {
        this.default_count = default_count;
    }

    public String getDefault_topic() {
        return default_topic;
    }

    public void setDefault_topic(String default_topic) {
        this.default_topic = default_topic;
    }

    public boolean isSubscribe_always() {
        return subscribe_always;
    }

    public void setSubscribe_always(boolean subscribe_always) {
        this.subscribe_always = subscribe_always;
    }

    public int getSync_time_in_seconds() {
        return sync_time_in_seconds;
    }

    public void setSync_time_in_seconds(int sync_time_in_seconds) {
        this.sync_time_in_seconds = sync_time_in_seconds;
    }

}
