/*
 * Names the string keys for credit card form fields in one singleton.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object CreditCardFormFields {
    const val CARD_TYPE = "card_type"
    const val CCV = "ccv"
    const val EXPIRATION_MONTH = "expiration_month"
    const val EXPIRATION_YEAR = "expiration_year"
    const val FULL_NAME = "name"
    const val LOCATION_ID = "usage_location"
    const val NUMBER = "number"
    const val PARTNER_REFERENCE = "partner_reference"
    const val POSTAL_CODE = "postal_code"

    /**
     * Keys are const vals inlined at each use, so reading one does not run this init.
     */
    init {
        Logger.constructed()
    }
}
