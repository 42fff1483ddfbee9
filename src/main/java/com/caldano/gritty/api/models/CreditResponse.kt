/*
 * Describes one credit grant from the API, with fields bound to JSON keys; only id is non-null,
 * and toCredit maps it into the repository Credit.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class CreditResponse(
    @SerializedName("credits_remaining") val creditsRemaining: Int?,
    @SerializedName("credits_total") val creditsTotal: Int?,
    @SerializedName("credits_used") val creditsUsed: Int?,
    @SerializedName("expiration_datetime") val expirationDatetime: String?,
    @SerializedName("id") val id: String,
    @SerializedName("is_expired") val isExpired: Boolean?,
    @SerializedName("is_valid_for_guests") val isValidForGuests: Boolean?,
    @SerializedName("name") val name: String?,
) {
    /**
     * Logs each constructor call through Logger.
     */
    init {
        Logger.constructed()
    }
}
