/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served): the
 * JSON read from one location, mapped onto a class by field name (Gson).
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

public class DataSnapshot {

    private final String mJson;

    DataSnapshot(String json) {
        mJson = json;
    }

    /** Null for an empty location (the REST form answers "null"). */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return new Gson().fromJson(mJson, valueType);
    }
}
