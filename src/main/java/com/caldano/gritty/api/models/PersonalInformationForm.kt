/*
 * Carries a person's profile, address and emergency contact details as one flat record, with every
 * field nullable so a partly filled form can be held; Gson maps each property to the snake_case
 * key in its SerializedName annotation.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * Several property names differ from their JSON keys, for example address1 travels as
 * address_line_one and ecName as emergency_contact_name, so renaming a property does not change
 * the wire format.
 */
data class PersonalInformationForm(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("birth_date")
    val birthDate: String?,
    @SerializedName("pronouns")
    val pronouns: String?,
    @SerializedName("home_location")
    val homeLocation: TruncatedLocation?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("address_line_one")
    val address1: String?,
    @SerializedName("address_line_two")
    val address2: String?,
    @SerializedName("address_line_three")
    val address3: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state_province")
    val stateProvince: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("address_sorting_code")
    val addressSortingCode: String?,
    @SerializedName("emergency_contact_name")
    val ecName: String?,
    @SerializedName("emergency_contact_relationship")
    val ecRelationship: String?,
    @SerializedName("emergency_contact_email")
    val ecEmail: String?,
    @SerializedName("emergency_contact_phone")
    val ecPhoneNumber: String?
) {
    /**
     * Runs on each constructor call, including copy(), and reports it to the shared Logger
     * instance.
     */
    init {
        Logger.instance.trackCreation()
    }
}
