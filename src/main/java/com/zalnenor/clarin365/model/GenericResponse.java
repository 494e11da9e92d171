/*
 * Maps a write acknowledgement from JSON with Gson. The @SerializedName keys fix the wire names,
 * so renaming the Java fields leaves parsing unchanged, and insertedId stays null when its key is
 * absent.
 */
package com.zalnenor.clarin365.model;

import com.google.gson.annotations.SerializedName;

public class GenericResponse {

    @SerializedName("acknowledged")
    private boolean acknowledged;

    @SerializedName("insertedId")
    private String insertedId;

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public String getInsertedId() {
        return insertedId;
    }

    public void setInsertedId(String insertedId) {
        this.insertedId = insertedId;
    }
}
