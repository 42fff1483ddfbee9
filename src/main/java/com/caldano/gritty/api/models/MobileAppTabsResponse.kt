/*
 * Holds one mobile app tab read through Gson; SerializedName maps the JSON keys, and
 * tab_icon_android is read into icon.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class MobileAppTabsResponse(
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("page_name")
    val pageName: String?,
    @SerializedName("page_url")
    val pageUrl: String?,
    @SerializedName("tab_name")
    val tabName: String?,
    @SerializedName("tab_icon_android")
    val icon: String?
) { init { Logger.logConstruct() } }
