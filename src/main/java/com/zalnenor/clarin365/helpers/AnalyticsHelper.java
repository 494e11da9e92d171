package com.zalnenor.clarin365.helpers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalnenor.clarin365.model.Metadata;
import com.auth0.android.result.UserProfile;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    // Metodo para hacer log con toda la info
    public static void log(Context context, Metadata metadata) {
        // A null metadata logs nothing.
        if (metadata == null) return;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Create a Bundle and add your custom parameters
        Bundle bundle = new Bundle();

        // Tipo
        if (metadata.isDetail()) {
            // Checked in order: detail pages log the title, section and main pages the section
            // name, and anything else logs the header as screen_name.
            bundle.putString("value", metadata.getTitle());
        } else if (metadata.isSection()) {
            bundle.putString("value", metadata.getSectionName());
        } else if (metadata.isMain()) {
            bundle.putString("value", metadata.getSectionName());
        } else {
            bundle.putString("screen_name", metadata.getHeader());
        }

        // Log the event with the Bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }

    public static void log(Context context, String screenName) {
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Create a Bundle and add your custom parameters
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        // Log the event with the Bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public static void setFcmToken(Context context, String token, UserProfile paseProfile) {
        // paseProfile must be non-null; nothing is logged when it has no id or the token is null
        // or empty.
        if (paseProfile.getId() != null && !TextUtils.isEmpty(token)) {
                    FirebaseAnalytics.getInstance(context).logEvent("fcm_token_refresh", createTokenBundle(token, paseProfile));
        }
    }
    /**
     * Analytics parameter values are limited to 100 characters, so the token is stored in
     * 90-character chunks.
     */
    private static Bundle createTokenBundle(String token, UserProfile paseProfile) {
        Bundle params = new Bundle();
        int tokenLength = token.length();
        int chunkSize = 90;

        // The token is split into parts of at most 90 characters
        int numParts = (tokenLength + chunkSize - 1) / chunkSize;

        params.putString("pase_id", String.valueOf(paseProfile.getId()));
        params.putString("fcm_token_parts", String.valueOf(numParts));
        for (int i = 0; i < numParts; i++) {
            params.putString("fcm_token_" + (i + 1), token.substring((i * chunkSize), Math.min(tokenLength, ((i + 1) * chunkSize))));
        }

        // Only the parameter keys are logged, not the token chunks.
        Log.e("FCMTokenUtils", "params -> " + params.keySet());
        return params;
    }

}
