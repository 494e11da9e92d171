package com.zalnenor.clarin365.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Device facts for support tickets and the last-access report. Each property is read anew on
 * every access, so a later read can differ (for example after the Wi-Fi connection changes).
 */
class DeviceInfoManager(private val context: Context) {

    val deviceNameAndModel: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Width by height in pixels of the current display, e.g. "1080x2340".
     */
    val deviceResolution: String
        get() {
            val metrics = context.resources.displayMetrics
            return "${metrics.widthPixels}x${metrics.heightPixels}"
        }

    /**
     * True when the active network goes over Wi-Fi.
     */
    val wifiStatus: Boolean
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        }
}
