package com.caldano.gritty.api.models

/**
 * Errors the server sends back for a rejected form: the field errors live in the implementing
 * model, errors not tied to a field in non_field_errors.
 */
interface FormErrors {
    val non_field_errors: List<String>?
}
