package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * The spot a new reservation takes, by its id.
 */
data class SpotForm(@SerializedName("id") val id: String)
