/*
 * Converts a parsed LocationsResponse page into repository Location models, one per result and in
 * the same order, leaving the pagination metadata behind. A missing region id or name becomes an
 * empty string, and the gateway and time zone strings are normalised.
 */
@file:JvmName("LocationsResponseKt")

package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaymentGatewayType
import java.util.TimeZone

/**
 * An empty results list gives an empty list. Gateway matching is exact and case-sensitive, so
 * "Stripe" or a null value becomes UNKNOWN, and a null gateGeoCheckInByDistance defaults to true.
 */
fun LocationsResponse.toLocations(): List<Location> {
    Logger.logConvertStart()
    return locationsResponseResult.map { locationResponse ->
        Logger.logLazy { "map: locationResponse=$locationResponse" }
        // The time zone ID becomes its short standard-time name in the default locale, so
        // "America/New_York" gives "EST"; a null ID gives an empty string.
        Location(
            regionId = locationResponse.regionResponse?.id ?: "",
            name = locationResponse.name ?: "",
            id = locationResponse.id,
            formattedAddress = locationResponse.formattedAddress,
            address1 = locationResponse.addressLine1,
            address2 = locationResponse.addressLine2,
            city = locationResponse.city,
            description = locationResponse.description,
            email = locationResponse.email,
            phoneNumber = locationResponse.phoneNumber,
            postalCode = locationResponse.postalCode,
            stateProvince = locationResponse.stateProvince,
            paymentGatewayType = when (locationResponse.paymentGatewayType) {
                "stripe" -> PaymentGatewayType.STRIPE
                "legacy" -> PaymentGatewayType.LEGACY
                else -> PaymentGatewayType.UNKNOWN
            },
            timezone =
                locationResponse.timezone?.let { TimeZone.getTimeZone(it).getDisplayName(false, TimeZone.SHORT) } ?: "",
            isNewsletterSubscriptionPreChecked = locationResponse.isNewsletterSubscriptionPreChecked,
            geoCheckInDistance = locationResponse.geoCheckInDistance,
            gateGeoCheckInByDistance = locationResponse.gateGeoCheckInByDistance ?: true
        )
    }
}
