/*
 * Describes a variant by its required id; Gson maps two nullable fields from snake_case keys, and
 * constructor calls run logInit().
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class Variant(
    val id: String,
    val name: String?,
    @SerializedName("display_attributes") val displayAttributes: String?,
    @SerializedName("product_class") val productClass: String?
) { init {
    Logger.instance.logInit()
}
}
