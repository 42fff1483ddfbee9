/*
 * Carries what a Google Pay payment needs: cart id, Stripe country and optional Stripe values, a
 * container view id and merchant name.
 */
package app.googlepay

import app.tracing.Logger

data class GooglePayPaymentData(
    val cartId: String,

    val stripeCountry:String,
    val stripePublishableApiKey:String?,
    val stripeClientSecret:String?,
    val stripePaymentIntentId:String?,

    val googlePayContainerId: Int,
    val merchantName:String) {

    init {
        Logger.logConstruct()
    }
}
