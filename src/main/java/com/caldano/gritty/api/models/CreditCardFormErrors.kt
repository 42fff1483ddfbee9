/*
 * Holds per-field validation messages for the card form, using the same JSON keys as
 * CreditCardForm, plus non_field_errors declared in FormErrors.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, leaving
 * missing keys as empty lists.
 */
data class CreditCardFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName("ccv") val ccv: List<String> = emptyList(),
    @SerializedName("expiration_month") val expirationMonth: List<String> = emptyList(),
    @SerializedName("expiration_year") val expirationYear: List<String> = emptyList(),
    @SerializedName("number") val number: List<String> = emptyList(),
    @SerializedName("name") val fullName: List<String> = emptyList(),
    @SerializedName("postal_code") val postalCode: List<String> = emptyList(),
    @SerializedName("usage_location") val locationId: List<String> = emptyList(),
) : FormErrors {
    init {
        Logger.logCreated()
    }
}
