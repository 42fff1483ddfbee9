/*
 * Per-field error messages for a line-item update, read from the JSON keys line_item_id and
 * quantity, alongside the non_field_errors list that FormErrors requires.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class UpdateLineItemErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName("line_item_id")
    val itemIdErrors: List<String> = emptyList(),
    @SerializedName("quantity")
    val quantityErrors: List<String> = emptyList()
) : FormErrors {
    init {
        Logger.trace()
    }
}
