/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served).
 * addListenerForSingleValueEvent reads the location once through the database's REST form:
 * GET <url>/<path>.json (the root is <url>/.json), off the main thread, and answers the listener
 * on the main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {

    private static final int TIMEOUT_MILLIS = 10000;

    private final String mUrl;
    private final String mPath;

    DatabaseReference(String url, String path) {
        mUrl = url;
        mPath = path;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String json = read();
                mainHandler.post(() -> listener.onDataChange(new DataSnapshot(json)));
            } catch (IOException exception) {
                // A failed connection or a status other than 200 reaches onCancelled here, whereas
                // Firebase's own client keeps waiting for a connection and calls onCancelled only
                // when the server refuses the read, as under security rules.
                mainHandler.post(() -> listener.onCancelled(DatabaseError.fromException(exception)));
            }
        }, "FirebaseDatabase").start();
    }

    private String read() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl + "/" + mPath + ".json").openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " reading /" + mPath);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
