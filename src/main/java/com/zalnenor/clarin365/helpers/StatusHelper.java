/*
 * Decides whether app elements are shown, using values cached in preferences: the user status, a
 * JSON list of remote elements, and the device and user ids. shouldShow looks up an element by id
 * and checks its show entries. shouldShowForStatus tests a list of statuses directly against the
 * stored status. The paywall methods are shouldShow called with fixed ids.
 */
package com.zalnenor.clarin365.helpers;

import android.content.Context;

import com.zalnenor.clarin365.model.firebase.Elements;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StatusHelper {

    public static String getId(Context context) {
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(context);
        String id = preferencesHelper.getStringValue("key_device_id");
        // A non-empty "key_id" takes priority over "key_device_id"; if neither is stored, the
        // result is "".
        if (!preferencesHelper.getStringValue("key_id").isEmpty()) {
            id = preferencesHelper.getStringValue("key_id");
        }
        return id;
    }

    public static Boolean shouldShow(String id, Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<Elements>>() {}.getType();

        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(context);
        String elementsJson = preferencesHelper.getStringValue("key_firebase_elements");
        String userStatus = preferencesHelper.getStringValue("key_status");

        // Stored JSON that is missing reads as "", which Gson turns into null, so the loop below
        // is skipped and the result is false.
        List<Elements> elements = gson.fromJson(elementsJson, listType);

        // PlaceHolder
        if(PlaceHolderHelper.INSTANCE.isPlaceHolder(id)){
            return PlaceHolderHelper.INSTANCE.isKnownPlaceHolder(id);
        }

        if (elements != null) {
            for (Elements element : elements) {
                // Ids compare case-insensitively, so "Paywall" matches "paywall", and every
                // element with that id is checked in turn.
                if (element.id.equalsIgnoreCase(id)) {
                    for (String elementShow : element.show) {
                        // An entry passes if it is "ALWAYS", "ANDROID" or the literal "6.4", all
                        // compared case-insensitively, or if it equals the stored user status.
                        if ("ALWAYS".equalsIgnoreCase(elementShow) ||
                                elementShow.equalsIgnoreCase(userStatus) ||
                                elementShow.equalsIgnoreCase("6.4") || "ANDROID".equalsIgnoreCase(elementShow)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static Boolean shouldShowForStatus(List<String> show, Context context) {
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(context);
        String userStatus = preferencesHelper.getStringValue("key_status");
        for (String status : show) {
            // An empty stored status lets any non-empty list pass on its first entry, while an
            // empty list always returns false. For example, status "" with ["premium"] returns
            // true, and status "basic" with ["premium"] returns false.
            if (userStatus.equals(status) || userStatus.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static Boolean shouldShowPayWall(Context context) {
        return shouldShow("paywall", context);
    }

    public static Boolean shouldShowSubscriberWall(Context context) {
        return shouldShow("subscribersWall", context);
    }

}
