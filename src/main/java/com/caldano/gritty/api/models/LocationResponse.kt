/*
 * Models one location as Gson reads it from JSON, with each property bound to a snake_case key by
 * @SerializedName. Only id and isNewsletterSubscriptionPreChecked are non-nullable; every other
 * field is nullable, so code that reads them must supply fallbacks. The nested region object
 * becomes a RegionResponse, and toLocations turns these responses into repository Location
 * objects.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("formatted_address")
    val formattedAddress: List<String>? = null,
    @SerializedName("address_line_one")
    val addressLine1: String?,
    @SerializedName("address_line_two")
    val addressLine2: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("payment_gateway_type")
    val paymentGatewayType: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("state_province") val stateProvince: String?,
    @SerializedName("region") val regionResponse: RegionResponse?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("is_newsletter_subscription_pre_checked")
    val isNewsletterSubscriptionPreChecked: Boolean,
    @SerializedName("geo_check_in_distance")
    val geoCheckInDistance: Long?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("gate_geo_check_in_by_distance")
    val gateGeoCheckInByDistance: Boolean?
) {
    /**
     * Logs every construction of this model through the tracing Logger.
     */
    init { Logger.logConstruct() }
}
