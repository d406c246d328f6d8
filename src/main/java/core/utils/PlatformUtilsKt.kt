/*
 * Exposes Android platform, app version and device values, reading package info through
 * appContext.
 */
package core.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

val platform = OS.ANDROID

/**
 * Read once when the file's properties are initialized; null if the package is not found.
 */
val appVersionName: String? = try {
    appContext.packageManager.getPackageInfo(
        appContext.packageName,
        0
    ).versionName
} catch (e: PackageManager.NameNotFoundException) {
    null
}

val deviceModel: String = Build.MODEL

val osVersion: String = Build.VERSION.RELEASE

/**
 * Get the android app version code
 * @return The app code
 */
fun getAppVersionCode(): Long {
    // Returns Long.MAX_VALUE instead of throwing when the package info cannot be found.
    return try {
        val packageInfo: PackageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        packageInfo.longVersionCode
    } catch (e: PackageManager.NameNotFoundException) {
        Long.MAX_VALUE
    }
}
