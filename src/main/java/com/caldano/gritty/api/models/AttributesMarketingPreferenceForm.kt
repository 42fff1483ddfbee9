package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * The "attributes" object of a DataMarketingPreferenceForm.
 */
data class AttributesMarketingPreferenceForm(
    @SerializedName("attributes") val marketingPreference: MarketingPreferenceForm
)
