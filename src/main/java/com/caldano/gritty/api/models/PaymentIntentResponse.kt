/*
 * Gson model for a payment intent reply carrying the intent id, a publishable key and a client
 * secret, all declared non-null.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentIntentResponse(
    @SerializedName("stripe_payment_intent_id") val stripePaymentIntentId: String,
    @SerializedName("stripe_publishable_api_key") val stripePublishableApiKey: String,
    @SerializedName("client_secret") val clientSecret: String
) {
    init {
        Logger.logDebug()
    }
}
