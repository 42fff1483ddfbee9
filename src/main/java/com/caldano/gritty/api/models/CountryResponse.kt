/*
 * Gson model of one country: its two-letter ISO 3166-1 code, its printable name and its nested
 * address format.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class CountryResponse(
    @SerializedName("iso_3166_1_a2")
    val countryInitials: String,
    @SerializedName("printable_name")
    val countryFullName: String,
    @SerializedName("address_format")
    val addressFormat: AddressFieldResponse
) {
    init { Logger.logCreated() }
}
