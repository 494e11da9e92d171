/*
 * Gives typed access to one private preferences file named after the package plus ".preferences".
 * Writes go through commitValue, which is synchronous and returns success, or applyValue, which
 * saves in the background. Reads go through getters with either fixed or caller-given defaults.
 * Named accessors build on these to store font size, a JSON navigation history, tokens, user
 * status, an injected script and a domain whitelist. The file handle is static, so all instances
 * share it and each construction reassigns it.
 */
package com.zalnenor.clarin365.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SharedPreferencesHelper {

    /**
     * This handle is static and reassigned by every constructor, so a helper built from any
     * context reads and writes the same file as all the others.
     */
    private static SharedPreferences mSharedPreferences;
    private static final String PREFERENCES_PATH = ".preferences";

    public SharedPreferencesHelper(Context context) {
        // For a package "com.example.app" the file is "com.example.app.preferences", opened in
        // private mode.
        mSharedPreferences = context.getSharedPreferences(context.getPackageName().concat(PREFERENCES_PATH), Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    /**
     * Method to commit the value and wait for the result
     */
    public boolean commitValue(String key, Object value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Only String, Integer, Boolean, Long and Float values are stored; any other type, or
        // null, puts nothing into the editor, and the commit then writes nothing for this key.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // commit blocks until the write finishes and returns false if it fails, so use it when a
        // later step needs the value already on disk.
        return editor.commit();  // Wait for the write to complete
    }

    /**
     * Method to apply the value (saves asynchronously)
     */
    public void applyValue(String key, Object value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // apply updates the in-memory values at once and writes to disk in the background, with no
        // result to check.
        editor.apply();  // Don't wait for the write to complete
    }

    public String getStringValue(String key) {
        // A missing key reads as "" rather than null, so callers such as StatusHelper.getId can
        // call isEmpty without a null check.
        return mSharedPreferences.getString(key, "");
    }

    public String getStringValue(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public Integer getIntegerValue(String key) {
        // A missing integer reads as -1 here, while getFontSize uses the other overload to default
        // to 0.
        return mSharedPreferences.getInt(key, -1);
    }

    public Integer getIntegerValue(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public Boolean getBooleanValue(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public Boolean getBooleanValue(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public Long getLongValue(String key) {
        return mSharedPreferences.getLong(key, -1L);
    }

    public Long getLongValue(String key, Long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public Float getFloatValue(String key) {
        return mSharedPreferences.getFloat(key, -1f);
    }

    public Float getFloatValue(String key, Float defaultValue) {
        return mSharedPreferences.getFloat(key, defaultValue);
    }

    public Set<String> getStringSet(String key) {
        // Unlike the other one-argument getters, a missing set reads as null; getDomainsWhiteList
        // checks for that.
        return mSharedPreferences.getStringSet(key, null);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return mSharedPreferences.getStringSet(key, defaultValue);
    }

    public Integer getFontSize() {
        return getIntegerValue("key_font_size", 0);
    }

    public void setFontSize(int fontSize) {
        applyValue("key_font_size", fontSize);
    }

    public List<String> getHistorialNavegacion() {
        Gson gson = new Gson();
        // With no stored history the key reads as "", which Gson parses to null rather than to an
        // empty list.
        String listJsonString = getStringValue("key_navigation_history");
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(listJsonString, listType);
    }

    public void addHistorialNavegacion(String url) {
        Gson gson = new Gson();
        List<String> historialNavegacion = getHistorialNavegacion();
        if (historialNavegacion == null) {
            historialNavegacion = new ArrayList<>();
        }
        // Each call appends, duplicates included: a history of ["a"] plus "a" is saved as the JSON
        // ["a","a"]. Nothing here limits the size of the list.
        historialNavegacion.add(url);
        String json = gson.toJson(historialNavegacion);
        applyValue("key_navigation_history", json);
    }

    public String getAccessToken() {
        return getStringValue("key_token");
    }

    public void setUserStatus(String userStatus) {
        applyValue("key_status", userStatus);
    }

    public String getUrlProfileImage() {
        return getStringValue("key_profile_picture");
    }

    public String getJsAdditionalScript() {
        return getStringValue("js_additional_injection_script");
    }

    public void setJsAdditionalScript(String script) {
        applyValue("js_additional_injection_script", script);
    }

    public List<String> getDomainsWhiteList() {
        // The stored set is copied into a new list in the set's iteration order; if no set is
        // stored, the result is an empty list.
        if (getStringSet("domains_whitelist") != null)
            return new ArrayList<>(getStringSet("domains_whitelist"));
        return new ArrayList<>();
    }

    public void setDomainsWhiteList(Set<String> domainsWhiteList) {
        // applyValue has no case for sets, so the set is written directly
        mSharedPreferences.edit().putStringSet("domains_whitelist", domainsWhiteList).apply();
    }

}
