package com.zalnenor.clarin365.model;

/**
 * The user's status as the server reports it, parsed with Gson from the "status" key.
 */
public class Status {

    private String status;

    public String getStatus() {
        return status;
    }
}
