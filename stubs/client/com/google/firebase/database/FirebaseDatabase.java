/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase:firebase-database,
 * not served here). Only what the app calls: getInstance(url) and getReference(). Reads go to the
 * database's REST form over HTTP (see DatabaseReference).
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class FirebaseDatabase {

    private final String mUrl;

    private FirebaseDatabase(String url) {
        mUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    @NonNull
    public static FirebaseDatabase getInstance(@NonNull String url) {
        return new FirebaseDatabase(url);
    }

    /** The database root. */
    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(mUrl, "");
    }
}
