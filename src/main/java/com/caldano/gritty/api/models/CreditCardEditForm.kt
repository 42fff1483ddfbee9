/*
 * Carries the two editable card fields, name and postal_code, both nullable.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class CreditCardEditForm(
    @SerializedName("name") val fullName: String?,
    @SerializedName("postal_code") val postalCode: String?,
) {
    init {
        Logger.logCreated()
    }
}
