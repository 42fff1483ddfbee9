/*
 * Collects the string keys used as account field names for profile details, postal address,
 * emergency contact, consent options, passwords and balance use.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object AccountFieldKeys {
    init { Logger.logCreate() }

    const val FIRST_NAME = "first_name"
    const val LAST_NAME = "last_name"
    const val BIRTH_DATE = "birth_date"
    const val PHONE_NUMBER = "phone_number"
    const val EMAIL = "email"
    const val PRONOUNS = "pronouns"
    const val HOME_LOCATION = "home_location"

    /**
     * The address line keys spell their numbers out in words rather than digits.
     */
    const val ADDRESS_1 = "address_line_one"
    const val ADDRESS_2 = "address_line_two"
    const val ADDRESS_3 = "address_line_three"
    const val CITY = "city"
    const val STATE_PROVINCE = "state_province"
    const val POSTAL_CODE = "postal_code"
    const val COUNTRY = "country"
    const val ADDRESS_SORTING_CODE = "address_sorting_code"

    /**
     * All emergency contact keys share the emergency_contact_ prefix, but the phone key ends in
     * phone, not phone_number as PHONE_NUMBER does.
     */
    const val EC_NAME = "emergency_contact_name"
    const val EC_RELATIONSHIP = "emergency_contact_relationship"
    const val EC_PHONE_NUMBER = "emergency_contact_phone"
    const val EC_EMAIL  = "emergency_contact_email"

    const val MARKETING_OPTION = "is_marketing_allowed"
    const val WAIVER_OPTION = "is_waiver_signed"
    const val SMS_OPTION = "is_opted_in_to_sms"
    const val SMS_OPT_IN_COPY = "sms_opt_in_copy"
    const val EMAIL_OPT_IN_COPY = "email_opt_in_copy"

    /**
     * NEW_PASSWORD, CONFIRM_PASSWORD and PASSWORD are distinct keys, while CURRENT_PASSWORD has
     * the same value as AccountDeletionFieldKeys.PASSWORD.
     */
    const val NEW_PASSWORD = "new_password"
    const val CONFIRM_PASSWORD = "confirm_password"
    const val PASSWORD = "password"
    const val CURRENT_PASSWORD = "current_password"

    const val ACCOUNT_BALANCE_USED_FOR_FEES = "is_balance_used_for_fees"
}
