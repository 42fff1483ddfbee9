package app.core

import android.content.pm.PackageManager
import app.tracing.Logger

/**
 * Reports whether a package is installed by requesting its info with flags 0 from
 * PackageInfoHelper. NameNotFoundException is logged and treated as not installed.
 */
fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        PackageInfoHelper.getPackageInfo(packageManager, packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        Logger.instance.logException { "ex=$e" }
        false
    }
}
