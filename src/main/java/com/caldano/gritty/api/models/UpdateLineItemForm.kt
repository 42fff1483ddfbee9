/*
 * Request body for a line-item quantity change, serialized with itemId under the JSON key
 * line_item_id.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class UpdateLineItemForm(
    @SerializedName("line_item_id")
    val itemId: String,
    @SerializedName("quantity")
    val quantity: Int
) {
    init {
        Logger.trace()
    }
}
