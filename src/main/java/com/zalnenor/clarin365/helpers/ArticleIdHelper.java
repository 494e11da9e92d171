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

        // Step 1: Retrieve the existing set from SharedPreferences
        Set<String> stringSet = preferencesHelper.getStringList("key_read_alerts", new ArraySet<>());

        // Step 2: Convert to a list for checking and adding items
        List<String> arrayList = new ArrayList<>(stringSet);

        // Step 3: Check if the item already exists
        boolean itemExists = false;
        for (String item : arrayList) {
            if (item.equals(newItem)) {
                itemExists = true;
                break;
            }
        }

        // Step 4: Add the new item if it doesn't exist
        if (!itemExists) {
            arrayList.add(newItem);
        }

        // Step 5: Convert back to a set
        Set<String> updatedSet = new HashSet<>(arrayList);

        // Step 6: Save the updated set to SharedPreferences
        SharedPreferences preferences = preferencesHelper.getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("key_read_alerts", updatedSet);
        editor.apply();

    }
}
