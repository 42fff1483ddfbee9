package com.caldano.gritty.repository.models

import app.tracing.Logger

/**
 * The app version the studio requires for one app (the entry whose appName is "android").
 */
data class MandatoryAppVersion(
    val id: String,
    val appName: String,
    val appVersion: String,
    val isMandatory: Boolean,
)

fun MandatoryAppVersion.shouldShowMandatoryAppVersion(current: String): Boolean {
    Logger.logProvide()
    if (!isMandatory) {
        return false
    }
    // Exactly the first three dot-separated parts are compared as integers, for example "2.4.0"
    // against "2.3.9" returns true at the second part.
    val currentVersion = current.split(".")
    val appVersion = appVersion.split(".")
    for (i in 0..2) {
        // A version with fewer than three parts, or a non-numeric part, throws here.
        val required = appVersion[i].toInt()
        val installed = currentVersion[i].toInt()
        if (required > installed) {
            return true
        }
        // A newer installed component means the required version is already met
        if (required < installed) {
            return false
        }
    }
    // Equal versions do not require an update.
    return false
}
