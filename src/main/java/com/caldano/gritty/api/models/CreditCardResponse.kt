/*
 * Describes one credit card as returned by the API, with each field bound to its JSON key;
 * toCreditCard turns it into the repository CreditCard.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

/**
 * Only id and usageLocations are declared non-null; every other field is nullable, and
 * toCreditCard supplies defaults for cardType and isEditable.
 */
data class CreditCardResponse(
    @SerializedName("id") val id: String,
    @SerializedName("formatted_address") val formattedAddress: List<String?>?,
    @SerializedName("address_line_one") val addressLineOne: String?,
    @SerializedName("address_line_two") val addressLineTwo: String?,
    @SerializedName("card_type") val cardType: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("expiration_month") val expirationMonth: String?,
    @SerializedName("expiration_year") val expirationYear: String?,
    @SerializedName("is_editable") val isEditable: Boolean?,
    @SerializedName("name") val name: String?,
    @SerializedName("last_four") val lastFour: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("state_province") val stateProvince: String?,
    @SerializedName("usage_locations") val usageLocations: List<LocationResponse>,
) {
    init {
        Logger.constructed()
    }
}
