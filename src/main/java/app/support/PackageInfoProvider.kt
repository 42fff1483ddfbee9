package app.support

import android.content.Context
import android.content.pm.PackageInfo

object PackageInfoProvider {
    // returns null instead of throwing when the package info can't be read
    @Suppress("TooGenericExceptionCaught")
    fun Context.getPackageInfo2(): PackageInfo? =
        runCatching {
            // Flags 0 asks for the basic package info with no optional fields.
            packageManager.getPackageInfo(packageName, 0)
        }.getOrNull()
}
