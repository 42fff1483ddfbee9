/*
 * Carries a new card's details under fixed JSON keys; note locationId is sent as usage_location
 * and fullName as name.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * Only ccv and partnerReference are nullable, and only partnerReference has a default, so callers
 * must still pass ccv, even as null.
 */
data class CreditCardForm(
    @SerializedName("ccv") val ccv: String?,
    @SerializedName("expiration_month") val expirationMonth: String,
    @SerializedName("expiration_year") val expirationYear: String,
    @SerializedName("name") val fullName: String,
    @SerializedName("number") val number: String,
    @SerializedName("postal_code") val postalCode: String,
    @SerializedName("usage_location") val locationId: String,
    @SerializedName("card_type") val cardType: String,
    @SerializedName("partner_reference") val partnerReference: String? = null
) {
    init {
        Logger.logCreated()
    }
}
