/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase:firebase-database,
 * not served here). Only what the app calls: getInstance(url) and getReference(). Reads go to the
 * database's REST form over HTTP (see DatabaseReference).
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String mUrl;

    private FirebaseDatabase(String url) {
        mUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** One instance per database url. */
    @NonNull
    public static synchronized FirebaseDatabase getInstance(@NonNull String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            INSTANCES.put(url, database);
        }
        return database;
    }

    /** The database root. */
    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(mUrl, "");
    }
}
