/*
 * Gson-mapped wrapper around the address field labels returned under "address_fields", logging
 * each creation.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class AddressFieldResponse(
    @SerializedName("address_fields") val addressFields: List<FieldLabelResponse>
) {
    init {
        Logger.logCreation()
    }
}
