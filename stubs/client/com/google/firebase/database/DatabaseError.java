/*
 * Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served): why a
 * read did not complete.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {

    private final String mMessage;

    private DatabaseError(String message) {
        mMessage = message;
    }

    @NonNull
    public static DatabaseError fromException(@NonNull Throwable e) {
        return new DatabaseError("The read could not be performed: " + e.getMessage());
    }

    @NonNull
    public String getMessage() {
        return mMessage;
    }
}
