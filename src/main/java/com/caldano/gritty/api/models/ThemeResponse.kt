/*
 * Gson model of a theme payload. Each property reads the snake_case key named in its
 * SerializedName. Every property is nullable, so an absent key stays null. toTheme turns this into
 * a Theme, giving the two flags defaults and parsing the four color strings.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ThemeResponse(
    @SerializedName("dark_logo")
    val darkLogo:String?,
    @SerializedName("dark_mark")
    val darkMark:String?,
    @SerializedName("is_dark_mode")
    val isDarkMode:Boolean?,
    @SerializedName("is_mt_attribution_enabled")
    val isMtAttributionEnabled:Boolean?,
    @SerializedName("light_logo")
    val lightLogo:String?,
    @SerializedName("light_mark")
    val lightMark:String?,
    @SerializedName("primary_color")
    val primaryColor:String?,
    @SerializedName("secondary_color")
    val secondaryColor:String?,
    @SerializedName("tab_bar_image")
    val tabBarImage: String?,
    @SerializedName("secondary_foreground_color")
    val secondaryForegroundColor: String?,
    @SerializedName("primary_foreground_color")
    val primaryForegroundColor: String?,
) {
    init {
        Logger.tracing.logInit()
    }
}
