/*
 * Immutable theme values: nullable image strings, Int colors and two flags; every constructor
 * call, copy() included, runs Logger.instance.logInit().
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class Theme(
    val darkLogo: String?,
    val darkMark: String?,
    val isDarkMode: Boolean,
    val isMtAttributionEnabled: Boolean,
    val lightLogo: String?,
    val lightMark: String?,
    val primaryColor: Int,
    val secondaryColor: Int,
    val tabBarImage: String?,
    val primaryForegroundColor: Int,
    val secondaryForegroundColor: Int,
) { init {
    Logger.instance.logInit()
}
}
