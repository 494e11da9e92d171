/*
 * Compares the installed app's version name with a given minimum. It gets the package info through
 * a PackageManager extension that chooses the right getPackageInfo overload for the device's API
 * level.
 */
package com.zalnenor.clarin365.helpers

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.zalnenor.clarin365.utils.Utils

class VersionHelper {

    companion object{
        fun checkVersion(minVersion : String, context: Context) : Boolean{
            val pm = context.getPackageManager()
            val packageName = context.getPackageName()
            val pInfo = pm.getPackageInfoCompat(packageName)
            // Compared part by part as numbers, as checkMinVersion does: "6.10" is above "6.4" and
            // "6.4.1" above "6.4"; a null name counts as "0".
            val version = Utils.parseStringArray((pInfo.versionName ?: "0").split(".").toTypedArray())
            // The final 0 is passed straight to Utils.compareVersionArrays. Both sides must split
            // on dots into parts that Utils.parseStringArray can read.
            return Utils.compareVersionArrays(version, Utils.parseStringArray(minVersion.split(".").toTypedArray()), 0)
        }
    }
}

/**
 * On Android 13 (Tiramisu) and above, the int flags are wrapped in PackageInfoFlags. Older
 * versions use the int overload. Both throw NameNotFoundException if the package is not installed.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else
        getPackageInfo(packageName, flags)
}
