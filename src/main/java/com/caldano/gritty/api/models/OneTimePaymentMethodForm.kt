/*
 * Card details for a one-time payment, where store defaults to false unless set.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class OneTimePaymentMethodForm(
    @SerializedName("card")
    val card: CardForm,
    @SerializedName("store")
    val store: Boolean = false
) { init { Logger.logConstruct() } }
