/*
 * Form errors for an advertising request: general errors plus those bound to the user id key, both
 * defaulting to empty lists.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class AdvertisingFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName(AdvertisingFormFieldKeys.USER_ID) val userId: List<String> = emptyList()
) :
    FormErrors {
    init {
        Logger.logCreation()
    }
}
