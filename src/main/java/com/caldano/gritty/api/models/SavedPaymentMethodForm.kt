package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * The saved card a SavedPaymentForm charges, by its id.
 */
data class SavedPaymentMethodForm(
    @SerializedName("id")
    val id: String
)
