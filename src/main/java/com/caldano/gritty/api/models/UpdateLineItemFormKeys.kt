/*
 * Field-name constants matching the line-item update form's JSON keys.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object UpdateLineItemFormKeys {
    const val LINE_ITEM_ID = "line_item_id"
    const val QUANTITY = "quantity"

    init {
        Logger.trace()
    }
}
