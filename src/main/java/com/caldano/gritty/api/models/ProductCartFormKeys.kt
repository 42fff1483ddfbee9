/*
 * String constants naming the quantity, listing id and gift card form fields.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object ProductCartFormKeys {

    /**
     * Const reads are inlined, so this runs only if the object itself is referenced.
     */
    init {
        Logger.logCreate()
    }

    const val QUANTITY_KEY = "quantity"
    const val PRODUCT_LISTING_ID_KEY = "product_listing_id"
    const val GIFT_CARD_OPTIONS = "gift_card_options"
    const val MESSAGE = "message"
    const val RECIPIENT_NAME = "recipient_name"
    const val RECIPIENT_EMAIL = "recipient_email"
}
