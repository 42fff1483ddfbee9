/*
 * Converts backend region and location records into repository models. toRegionLocations walks
 * each region in a RegionsResponse, builds a Region with toRegion, and maps that region's
 * locations through toLocation, passing the parent so each Location carries its region id.
 * toLocationWithoutRegion does the same field mapping for a location with no parent region. Both
 * location mappers turn the payment gateway text into an enum and the timezone id into a short
 * display name.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.homelifestyleclub.R
import java.util.TimeZone

/**
 * A null regionResponse leaves regionId null, and a missing gateGeoCheckInByDistance defaults to
 * true.
 */
fun LocationResponse.toLocation(regionResponse: RegionResponse?): Location {
    Logger.logEntry()
    // The fallback name is read from the app's string resources on every call, even when the
    // location has its own name.
    val studioLocation = GrittyApplication.getInstance().resources.getString(R.string.studio_location)
    return Location(
        id = this.id,
        name = this.name ?: studioLocation,
        regionId = regionResponse?.id,
        formattedAddress = this.formattedAddress,
        address1 = this.addressLine1,
        address2 = this.addressLine2,
        city = this.city,
        description = this.description,
        email = this.email,
        phoneNumber = this.phoneNumber,
        postalCode = this.postalCode,
        stateProvince = this.stateProvince,
        paymentGatewayType = when (this.paymentGatewayType) {
            "stripe" -> PaymentGatewayType.STRIPE
            "legacy" -> PaymentGatewayType.LEGACY
            else -> {
                // Any other value, null included, maps to UNKNOWN; matching is case-sensitive, so
                // "Stripe" also lands here.
                PaymentGatewayType.UNKNOWN
            }
        },
        timezone = this.timezone?.let {
            // Gives the short standard-time name, e.g. "America/New_York" becomes "EST", and
            // java.util.TimeZone treats an unknown id as GMT; a null timezone yields an empty
            // string.
            TimeZone.getTimeZone(it).getDisplayName(false, TimeZone.SHORT)
        } ?: "",
        isNewsletterSubscriptionPreChecked = this.isNewsletterSubscriptionPreChecked,
        geoCheckInDistance = this.geoCheckInDistance,
        gateGeoCheckInByDistance = this.gateGeoCheckInByDistance ?: true,
    )
}

/**
 * Unlike toLocation, regionId is an empty string rather than null and the fallback name is a fixed
 * literal instead of a resource lookup.
 */
fun LocationResponse.toLocationWithoutRegion(): Location {
    Logger.logEntry()
    return Location(
        id = this.id,
        name = this.name ?: "Studio Location",
        regionId = "",
        formattedAddress = this.formattedAddress,
        address1 = this.addressLine1,
        address2 = this.addressLine2,
        city = this.city,
        description = this.description,
        email = this.email,
        phoneNumber = this.phoneNumber,
        postalCode = this.postalCode,
        stateProvince = this.stateProvince,
        paymentGatewayType = when (this.paymentGatewayType) {
            "stripe" -> PaymentGatewayType.STRIPE
            "legacy" -> PaymentGatewayType.LEGACY
            else -> {
                PaymentGatewayType.UNKNOWN
            }
        },
        timezone = this.timezone?.let {
            TimeZone.getTimeZone(it).getDisplayName(false, TimeZone.SHORT)
        } ?: "",
        isNewsletterSubscriptionPreChecked = this.isNewsletterSubscriptionPreChecked,
        geoCheckInDistance = this.geoCheckInDistance,
        gateGeoCheckInByDistance = this.gateGeoCheckInByDistance ?: true,
    )
}

/**
 * Only id and name carry over, and a null name becomes "Studio Region"; locations are mapped
 * separately in toRegionLocations.
 */
fun RegionResponse.toRegion(): Region {
    Logger.logEntry()
    return Region(
        id = this.id,
        name = this.name ?: "Studio Region",
    )
}

fun RegionsResponse.toRegionLocations(): List<RegionLocations> {
    Logger.logEntry()
    // Yields one RegionLocations per region, in the order the response lists them.
    return this.regionResponseResult.map {
        Logger.logMap { "map: regionResponse=$it" }
        val region = it.toRegion()
        // A region whose locations are null gets an empty list, and "it" still refers to the outer
        // region, so every Location takes that region's id.
        val locations = it.locationResponses?.map { locationResponse ->
            Logger.logMap { "map: locationResponse=$locationResponse" }
            locationResponse.toLocation(it)
        } ?: listOf()
        RegionLocations(
            region = region,
            locations = locations
        )
    }
}
