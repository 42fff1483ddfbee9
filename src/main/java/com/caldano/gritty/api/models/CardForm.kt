/*
 * Carries payment card details under snake_case JSON keys via Gson, tracing every construction.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null string, so expiry month and year keep the caller's text format
 * unchecked.
 */
data class CardForm(

    @SerializedName("ccv")
    val ccv: String,


    @SerializedName("expiration_month")
    val expirationMonth: String,

    @SerializedName("expiration_year")
    val expirationYear: String,

    @SerializedName("number")
    val number: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("postal_code")
    val postalCode: String,

    @SerializedName("usage_location")
    val usageLocation: String
) {
    init {
        // Traces each construction with the logger's default arguments.
        Logger.trace()
    }
}
