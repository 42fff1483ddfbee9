/*
 * FormErrors whose non_field_errors defaults to one default message when omitted, though an
 * explicit null is accepted.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

internal data class ComplexFormErrors(
    override val non_field_errors: List<String>? = listOf(FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE),
) : FormErrors {
    init {
        Logger.instance.logInit()
    }
}
