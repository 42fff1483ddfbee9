/*
 * FormErrors that, when built without arguments, carry one general message:
 * FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

data class EmptyFormErrors(
    override val non_field_errors: List<String>? =
        listOf(FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)
) : FormErrors {
    init {
        Logger.traceInit()
    }
}
