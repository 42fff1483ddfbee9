/*
 * Wraps a FormErrors payload in an IOException whose message is always the shared default form
 * text.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import java.io.IOException

data class FormException(
    val formErrors: FormErrors
) : IOException(FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE) {
    init {
        Logger.traceInit()
    }
}
