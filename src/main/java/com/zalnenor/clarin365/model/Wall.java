package com.zalnenor.clarin365.model;

/**
 * Wall answer for a device, parsed with Gson; its "status" becomes the stored user status.
 */
public class Wall {

    private String status;

    public String getStatus() {
        return status;
    }
}
