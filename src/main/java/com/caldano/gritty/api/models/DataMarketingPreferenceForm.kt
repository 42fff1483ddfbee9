package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * Body of POST me/account/update_communications_preferences: {"data": {"attributes": {...}}}.
 */
data class DataMarketingPreferenceForm(
    @SerializedName("data") val data: AttributesMarketingPreferenceForm
)
