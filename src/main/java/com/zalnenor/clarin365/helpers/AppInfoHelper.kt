/*
 * Gathers app, user and device details for reporting, both as string fields and as a string map.
 * The fields are read once when the helper is built. getCurrentInfo reads device info, the saved
 * status and user data again on every call, so its map can differ from the fields if that state
 * changes after construction.
 */
package com.zalnenor.clarin365.helpers

import android.content.Context
import com.zalnenor.clarin365.R
import com.zalnenor.clarin365.model.MainViewModel
import com.zalnenor.clarin365.utils.DeviceInfoManager

class AppInfoHelper(
    context: Context,
    mainViewModel: MainViewModel
) {

    private val deviceInfoManager = DeviceInfoManager(context)
    private val sharedPreferencesHelper = SharedPreferencesHelper(context)

    private val _context = context
    private val _mainViewModel = mainViewModel

    /**
     * The only property that can be reassigned; the rest stay fixed at their construction-time
     * values.
     */
    var appName = context.getString(R.string.app_name)
    val versionName = "6.4"
    val status = sharedPreferencesHelper.getStringValue("key_status")
    val email = mainViewModel.getUserData(context)?.email ?: ""
    val platform = "Android"
    val deviceNameAndModel = deviceInfoManager.deviceNameAndModel
    val osVersion = deviceInfoManager.osVersion
    val deviceResolution = deviceInfoManager.deviceResolution
    val wifiStatus = deviceInfoManager.wifiStatus

    /**
     * Builds a new map on every call, so callers can change it without affecting later results.
     */
    fun getCurrentInfo() : HashMap<String, String>{

        val map = HashMap<String, String>()

        map["isWifi"] = deviceInfoManager.wifiStatus.toString()
        map["os"] = "Android"
        map["osVersion"] = deviceInfoManager.osVersion
        map["app"] = _context.getString(R.string.app_name)
        map["appVersion"] = "6.4"
        map["currentUserStatus"] = sharedPreferencesHelper.getStringValue("key_status")
        map["email"] = _mainViewModel.getUserData(_context)?.email ?: ""
        // description and topic are always blank here, so the caller must fill them in.
        map["description"] = ""
        map["topic"] = ""
        map["device"] = deviceInfoManager.deviceNameAndModel
        map["screenSize"] = deviceInfoManager.deviceResolution
        // With no user, the safe call yields null and toString turns it into the text "null",
        // while email above falls back to an empty string.
        map["id"] = _mainViewModel.getUserData(_context)?.getId().toString()

        return map

    }
}
