/*
 * Reduces a ProductCartFormErrors to the single message shown to the user, using a shared default
 * text when none of its lists holds an entry.
 */
package com.caldano.gritty.api.models

/**
 * Picks the first error to show, checking product, quantity and gift card errors before the non-field errors.
 */
fun ProductCartFormErrors.getPrincipalMessage(): String {
    if (!this.productIdErrors.isNullOrEmpty()) {
        return this.productIdErrors.first()
    }
    if (!this.quantityErrors.isNullOrEmpty()) {
        return this.quantityErrors.first()
    }
    // A null giftCardErrors makes all three gift card checks fail, and only the first entry of the
    // first non-empty list is returned.
    if (!this.giftCardErrors?.messageErrors.isNullOrEmpty()) {
        return this.giftCardErrors.messageErrors.first()
    }
    if (!this.giftCardErrors?.recipientEmailErrors.isNullOrEmpty()) {
        return this.giftCardErrors.recipientEmailErrors.first()
    }
    if (!this.giftCardErrors?.recipientNameErrors.isNullOrEmpty()) {
        return this.giftCardErrors.recipientNameErrors.first()
    }
    // non_field_errors is read without a null check, unlike the lists above.
    if (this.non_field_errors.isNotEmpty()) {
        return this.non_field_errors.first()
    }
    // Reached only when every checked list is null or empty.
    return FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
}
