package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * A Stripe setup intent: the key to talk to Stripe with and the secret to confirm the card with.
 */
data class SetupIntentResponse(
    @SerializedName("stripe_publishable_api_key") val stripePublishableApiKey: String,
    @SerializedName("client_secret") val clientSecret: String
)
