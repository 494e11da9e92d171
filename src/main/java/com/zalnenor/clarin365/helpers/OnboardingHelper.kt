/*
 * Decides whether the install and update onboarding screens should show, and stores the screen
 * lists for each as JSON. Install state is a boolean flag that is set once. Update state is the
 * last acknowledged version string, compared case-insensitively with
 * Constants.ONBOARDING_CURRENT_VERSION, so changing that constant makes update onboarding due
 * again. shouldShow merges both checks, and disableOnboardingAll clears both at once. Every method
 * builds its own SharedPreferencesHelper, so the helper keeps no state between calls.
 */
package com.zalnenor.clarin365.helpers

import android.content.Context
import com.zalnenor.clarin365.model.Onboarding
import com.zalnenor.clarin365.utils.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class OnboardingHelper {
    companion object{

        fun shouldShow(context: Context) : Boolean{
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            val installationDone = sharedPreferencesHelper.getBooleanValue("ONBOARDING_INSTALLATION",false)
            val savedVersion = sharedPreferencesHelper.getStringValue("ONBOARDING_UPDATE","")
            // True if either part is pending. On a fresh install the flag is false and the saved
            // version is "", so it returns true. Once both are recorded with the current version,
            // it returns false.
            if(!installationDone || !Constants.ONBOARDING_CURRENT_VERSION.equals(savedVersion, true)){
                return true
            }
            return false
        }

        fun disableOnboardingAll(context: Context){
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            // Records both keys, so shouldShow, shouldShowInstall and shouldShowUpdate all return
            // false afterwards until the current version constant changes.
            sharedPreferencesHelper.applyValue("ONBOARDING_INSTALLATION",true)
            sharedPreferencesHelper.applyValue("ONBOARDING_UPDATE",Constants.ONBOARDING_CURRENT_VERSION)

        }

        fun disableOnboardingInstallation(context: Context){
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            sharedPreferencesHelper.applyValue("ONBOARDING_INSTALLATION",true)
        }

        fun disableOnboardingUpdate(context: Context){
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            sharedPreferencesHelper.applyValue("ONBOARDING_UPDATE",Constants.ONBOARDING_CURRENT_VERSION)
        }

        fun shouldShowInstall(context: Context) : Boolean{
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            val installationDone = sharedPreferencesHelper.getBooleanValue("ONBOARDING_INSTALLATION",false)
            // Unaffected by version changes: once the install flag is set, this stays false.
            return !installationDone
        }

        fun shouldShowUpdate(context: Context) : Boolean{
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            val savedVersion = sharedPreferencesHelper.getStringValue("ONBOARDING_UPDATE","")
            // Equality ignores case, so "2.0A" matches "2.0a". Any stored value other than the
            // current version, including "", counts as pending.
            return !Constants.ONBOARDING_CURRENT_VERSION.equals(savedVersion, true)
        }

        fun setOnboardingInstall(context: Context, onboarding : List<Onboarding>){
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            val gson = Gson()
            // Overwrites any earlier list under this key. An empty list is stored as "[]" and
            // reads back as an empty list, not null.
            val json = gson.toJson(onboarding)
            sharedPreferencesHelper.applyValue("key_onboarding_install", json)
        }

        fun getOnboardingInstall(context: Context) : List<Onboarding>?{
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            val gson = Gson()
            // The full generic type is needed because the element type is erased at runtime.
            // Without it Gson would not know to build Onboarding objects.
            val type: Type = object : TypeToken<ArrayList<Onboarding>>() {}.type

            // The null default lets a missing entry skip the let block and reach the null return.
            val data = sharedPreferencesHelper.getStringValue("key_onboarding_install", null)
            data?.let{
                return gson.fromJson<List<Onboarding>>(data, type)
            }
            return null
        }

        fun setOnboardingUpdate(context: Context, onboarding : List<Onboarding>){
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            val gson = Gson()
            val json = gson.toJson(onboarding)
            // Uses its own key, separate from the ONBOARDING_UPDATE version marker. Saving a list
            // here does not change what shouldShowUpdate returns.
            sharedPreferencesHelper.applyValue("key_onboarding_update", json)
        }

        fun getOnboardingUpdate(context: Context) : List<Onboarding>?{
            val sharedPreferencesHelper = SharedPreferencesHelper(context)
            val gson = Gson()
            val type: Type = object : TypeToken<ArrayList<Onboarding>>() {}.type

            val data = sharedPreferencesHelper.getStringValue("key_onboarding_update", null)
            data?.let{
                return gson.fromJson<List<Onboarding>>(data, type)
            }
            return null
        }



    }

}
