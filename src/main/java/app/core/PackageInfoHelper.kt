/*
 * Calls the package manager through the flags-object overloads on Android 13 (API 33, TIRAMISU)
 * and later, and through the int-flag overloads below that. Each method turns the int flags into a
 * Long for the matching Flags.of factory, so callers pass the same int bit mask on every API
 * level.
 */
package app.core

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * Package manager look-ups with int flags, through the flags objects on Android 13 and later.
 */
object PackageInfoHelper {

    /**
     * Throws NameNotFoundException when no package with that name is installed or visible to this
     * app.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(pm: PackageManager, packageName: String, flags: Int): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The int is widened to Long first because the Flags.of factories take a Long mask.
            pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            pm.getPackageInfo(packageName, flags)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(pm: PackageManager, packageName: String, flags: Int): ApplicationInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
        } else {
            pm.getApplicationInfo(packageName, flags)
        }
    }

    /**
     * Gives an empty list rather than null when no activity matches the intent.
     */
    fun queryActivities(pm: PackageManager, intent: Intent, flags: Int): List<ResolveInfo> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
        } else {
            pm.queryIntentActivities(intent, flags)
        }
    }

    /**
     * Gives null when no service matches the intent.
     */
    fun resolveService(pm: PackageManager, intent: Intent, flags: Int): ResolveInfo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.resolveService(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
        } else {
            pm.resolveService(intent, flags)
        }
    }
}
