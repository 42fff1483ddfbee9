/*
 * Holds the sign-up fields as a Gson-mapped value; each @SerializedName fixes the snake_case JSON
 * key, so a Kotlin property can be renamed without changing the wire format.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * The three consent Booleans have no default and must always be passed; optional fields default to
 * null, which Gson's default settings leave out of the JSON.
 */
data class CreateAccountForm(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("pronouns") val pronouns: String? = null,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("home_location") val homeLocation: TruncatedLocation? = null,
    @SerializedName("is_marketing_allowed") val marketingEnabled: Boolean,
    @SerializedName("is_opted_in_to_sms") val smsEnabled: Boolean,
    @SerializedName("is_waiver_signed") val waiverEnabled: Boolean,
    @SerializedName("email_opt_in_copy") val emailOptInCopy: String? = null,
    @SerializedName("sms_opt_in_copy") val telviMexCopy: String? = null,
) {
    /**
     * Calls Logger.logCreated on each construction, copy() included.
     */
    init {
        Logger.logCreated()
    }
}
