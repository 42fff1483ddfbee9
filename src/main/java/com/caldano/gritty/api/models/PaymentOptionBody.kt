/*
 * Gson body that carries a single payment option id.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentOptionBody(@SerializedName("id") val id:String) {
    init {
        Logger.logDebug()
    }
}
