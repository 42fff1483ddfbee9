/*
 * Holds the fallback form error text, fetched once from ErrorMessages when the object first loads.
 */
package com.caldano.gritty.api.models

import api.interceptor.ErrorMessages
import app.tracing.Logger

object FormErrorDefaults {
    init {
        Logger.traceInit()
    }

    val DEFAULT_FORM_ERROR_MESSAGE = ErrorMessages.defaultErrorMessage()
}
