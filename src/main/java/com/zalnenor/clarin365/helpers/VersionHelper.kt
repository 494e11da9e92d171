package com.zalnenor.clarin365.helpers

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

class VersionHelper {

    companion object{
        fun checkVersion(minVersion : String, context: Context) : Boolean{
            val pm = context.getPackageManager()
            val packageName = context.getPackageName()
            val pInfo = pm.getPackageInfoCompat(packageName)
            // Parsed as a Double: "6.10" becomes 6.1, below "6.4"; "6.4.1" throws
            // NumberFormatException; a null name counts as 0.0.
            val version = pInfo.versionName?.toDouble() ?: 0.0
            if(version >= minVersion.toDouble()){
               return true
            }
            return false
        }
    }
}

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
    // The PackageInfoFlags overload exists only from API 33.
    return if (Build.VERSION.SDK_INT >= 33)
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else
        getPackageInfo(packageName, flags)
}
