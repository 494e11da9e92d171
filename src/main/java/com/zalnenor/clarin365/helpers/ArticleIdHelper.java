package com.zalnenor.clarin365.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArticleIdHelper {

    public static void addIdToReadList(String newItem, Context context) {
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(context);

        // Retrieve the existing set from SharedPreferences
        Set<String> stringSet = preferencesHelper.getStringSet("key_read_alerts", new ArraySet<>());

        // Convert to a list for checking and adding items
        List<String> arrayList = new ArrayList<>(stringSet);

        // Check if the item already exists
        boolean itemExists = false;
        for (String item : arrayList) {
            if (item.equals(newItem)) {
                itemExists = true;
                break;
            }
        }

        // Add the new item if it doesn't exist
        if (!itemExists) {
            arrayList.add(newItem);
        }

        // Convert back to a set
        Set<String> updatedSet = new HashSet<>(arrayList);

        // Save the updated set to SharedPreferences
        SharedPreferences preferences = preferencesHelper.getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("key_read_alerts", updatedSet);
        editor.apply();

    }
}
