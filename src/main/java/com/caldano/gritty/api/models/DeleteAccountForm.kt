/*
 * Request body holding a password, serialized by Gson under the current_password key.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class DeleteAccountForm(@SerializedName("current_password") val password: String) {
    init {
        Logger.traceInit()
    }
}
