/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging only gets tokens
 * from Google's servers): one generated registration token per install, and topic
 * subscriptions that are logged. Answers are play-services-tasks Tasks, as in the real API.
 */
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging sInstance;

    private String mToken;

    private FirebaseMessaging() {
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) sInstance = new FirebaseMessaging();
        return sInstance;
    }

    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult(token());
    }

    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        Log.d(TAG, "subscribeToTopic: " + topic);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> unsubscribeFromTopic(@NonNull String topic) {
        Log.d(TAG, "unsubscribeFromTopic: " + topic);
        return Tasks.forResult(null);
    }

    /**
     * getInstance() takes no Context, so the token is kept in the application's preferences when
     * the running application can be found, and for the process otherwise.
     */
    private synchronized String token() {
        if (mToken != null) return mToken;
        SharedPreferences preferences = preferences();
        if (preferences != null) mToken = preferences.getString(KEY_TOKEN, null);
        if (mToken == null) {
            mToken = UUID.randomUUID().toString().replace("-", "");
            if (preferences != null) preferences.edit().putString(KEY_TOKEN, mToken).apply();
        }
        return mToken;
    }

    private static SharedPreferences preferences() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application == null ? null : application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException exception) {
            Log.w(TAG, "No application to keep the token in", exception);
            return null;
        }
    }
}
