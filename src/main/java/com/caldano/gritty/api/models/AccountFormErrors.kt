/*
 * Holds the error messages an account form submission can get back from the API: one list of
 * strings per form field, plus non_field_errors from the FormErrors interface for messages tied to
 * no single field. SerializedName ties each property to its snake_case JSON key, so renaming a
 * property keeps its mapping, but editing an annotation string changes which key fills it. Every
 * property defaults to an empty list, so an instance can name only the fields that failed, and
 * callers can test any field with isEmpty().
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

/**
 * Field errors returned by the API for an account form; [SerializedName] maps the API's
 * field names to the properties.
 */
data class AccountFormErrors(
    override val non_field_errors: List<String> = emptyList(),

    @SerializedName("first_name")
    val firstName: List<String> = emptyList(),
    @SerializedName("last_name")
    val lastName: List<String> = emptyList(),
    @SerializedName("email")
    val email: List<String> = emptyList(),
    @SerializedName("phone_number")
    val phoneNumber: List<String> = emptyList(),
    @SerializedName("birth_date")
    val birthDate: List<String> = emptyList(),
    @SerializedName("pronouns")
    val pronouns: List<String> = emptyList(),
    @SerializedName("home_location")
    val homeLocationId: List<String> = emptyList(),
    @SerializedName("country")
    val country: List<String> = emptyList(),
    @SerializedName("address_line_one")
    val address1: List<String> = emptyList(),
    @SerializedName("address_line_two")
    val address2: List<String> = emptyList(),
    @SerializedName("address_line_three")
    val address3: List<String> = emptyList(),
    @SerializedName("city")
    val city: List<String> = emptyList(),
    @SerializedName("state_province")
    val stateProvince: List<String> = emptyList(),
    @SerializedName("postal_code")
    val postalCode: List<String> = emptyList(),
    @SerializedName("address_sorting_code")
    val addressSortingCode: List<String> = emptyList(),
    @SerializedName("emergency_contact_name")
    val ecName: List<String> = emptyList(),
    @SerializedName("emergency_contact_relationship")
    val ecRelationship: List<String> = emptyList(),
    @SerializedName("emergency_contact_email")
    val ecEmail: List<String> = emptyList(),
    @SerializedName("emergency_contact_phone")
    val ecPhoneNumber: List<String> = emptyList(),
    @SerializedName("is_waiver_signed")
    val waiver: List<String> = emptyList(),
    @SerializedName("is_marketing_allowed")
    val marketing: List<String> = emptyList(),
    @SerializedName("is_opted_in_to_sms")
    val smsTexting: List<String> = emptyList(),
    @SerializedName("password")
    val password: List<String> = emptyList(),
    @SerializedName("current_password")
    val currentPassword: List<String> = emptyList(),
    @SerializedName("new_password")
    val newPassword: List<String> = emptyList()
) : FormErrors {
    // Runs on every construction, including each instance made by copy(), so Logger.v() is called
    // each time an error set is created.
    init {
        Logger.v()
    }
}
