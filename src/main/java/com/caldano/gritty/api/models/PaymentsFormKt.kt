/*
 * Chooses one message to show for PaymentsFormErrors, and falls back to a default message when no
 * error list has entries.
 */
@file:JvmName("PaymentsFormKt")

package com.caldano.gritty.api.models

fun PaymentsFormErrors.getPrincipalMessage(): String {
    if (this.paymentErrors.isNotEmpty()) {
        val paymentError = this.paymentErrors.first()

        // Only the first payment entry is checked, and its type errors win over its method id
        // errors; if both are empty, the form-wide errors are tried next.
        when {
            paymentError.paymentTypeErrors.isNotEmpty() -> return paymentError.paymentTypeErrors.first()
            paymentError.paymentMethodErrors.id.isNotEmpty() -> return paymentError.paymentMethodErrors.id.first()
        }
    }
    return when {
        this.non_field_errors.isNotEmpty() -> this.non_field_errors.first()
        else -> FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
    }
}
