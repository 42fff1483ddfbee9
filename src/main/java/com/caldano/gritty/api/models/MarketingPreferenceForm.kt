package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * The SMS (telviMex) opt-in and the opt-in texts the member was shown, keyed as in the account.
 */
data class MarketingPreferenceForm(
    @SerializedName("is_opted_in_to_sms") val telviMex: Boolean,
    @SerializedName("email_opt_in_copy") val emailOptInCopy: String?,
    @SerializedName("sms_opt_in_copy") val telviMexCopy: String?,
)
