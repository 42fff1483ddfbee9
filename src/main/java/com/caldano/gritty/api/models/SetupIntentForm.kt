package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * Asks the payment service for a setup intent for the signed-in member, named by its user id.
 */
data class SetupIntentForm(
    @SerializedName("user_id") val userId: String
)
