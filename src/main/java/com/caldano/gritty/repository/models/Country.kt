/*
 * Country record read by Gson, which maps the ISO 3166-1 alpha-2 code, printable name and address
 * format JSON keys onto readable property names.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.api.models.AddressFieldResponse
import app.tracing.Logger

data class Country(
    @SerializedName("iso_3166_1_a2")
    val countryInitials: String,
    @SerializedName("printable_name")
    val countryFullName: String,
    @SerializedName("address_format")
    val addressFormat: AddressFieldResponse,
) {
    init {
        Logger.trace()
    }
}
