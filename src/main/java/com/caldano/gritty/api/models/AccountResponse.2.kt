/*
 * Maps the account JSON onto a Kotlin data class: each @SerializedName fixes the JSON key, so a
 * property can be renamed without changing the wire format (telviMexCopy, for example, is read
 * from sms_opt_in_copy). The id and the list fields are declared non-null, while most other fields
 * are nullable. Several fields have defaults, which apply only when the constructor is called with
 * those arguments left out. The class also implements Persistable, and its init block runs each
 * time the constructor runs.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * DTO representation of an account response.
 */
data class AccountResponse(
    @SerializedName("id") val id: String,
    @SerializedName("account_balance") val accountBalance: List<AccountBalanceResponse>,
    @SerializedName("formatted_address") val formattedAddress: List<String>,
    @SerializedName("address_line_one") val addressLineOne: String?,
    @SerializedName("address_line_two") val addressLineTwo: String?,
    @SerializedName("address_line_three") val addressLineThree: String?,
    @SerializedName("address_sorting_code") val addressSortingCode: String?,
    @SerializedName("birth_date") val birthDate: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("completed_class_count") val completedClassCount: Int?,
    @SerializedName("country") val country: String?,
    @SerializedName("credit_cards") val creditCards: List<CreditCardResponse>,
    @SerializedName("email") val email: String?,
    @SerializedName("emergency_contact_email") val emergencyContactEmail: String?,
    @SerializedName("emergency_contact_name") val emergencyContactName: String?,
    @SerializedName("emergency_contact_phone") val emergencyContactPhone: String? = null,
    @SerializedName("emergency_contact_relationship") val emergencyContactRelationship: String? = null,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("home_location") val homeLocation: LocationResponse?,
    @SerializedName("is_balance_used_for_fees") val isBalanceUsedForFees: Boolean?,
    @SerializedName("is_marketing_allowed") val isMarketingAllowed: Boolean? = null,
    @SerializedName("is_opted_in_to_sms") val isOptedInToSms: Boolean? = null,
    @SerializedName("is_waiver_signed") val isWaiverSigned: Boolean? = null,
    @SerializedName("has_unsigned_waivers") val hasUnsignedWaivers: Boolean? = null,

    @SerializedName("join_datetime")
    val joinDatetime: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("postal_code")
    val postalCode: String? = null,

    @SerializedName("state_province")
    val stateProvince: String? = null,

    @SerializedName("email_opt_in_copy")
    val emailOptInCopy: String? = null,

    @SerializedName("sms_opt_in_copy")
    val telviMexCopy: String? = null,

    @SerializedName("profile_image")
    val profileImage: String? = null,

    @SerializedName("pronouns")
    val pronouns: String? = null,

    @SerializedName("should_reprompt_for_sms")
    val shouldRepromptForSms: Boolean = false
) : Persistable {

    // Runs after the primary constructor has assigned every property, so it sees a complete
    // instance; copy() also goes through the constructor, so each copy runs this block again.
    init {
        // Called with no arguments, so no account field is passed to the logger; there is one call
        // per constructed instance, so building 20 accounts through the constructor makes 20
        // calls.
        Logger.info()
    }
}
