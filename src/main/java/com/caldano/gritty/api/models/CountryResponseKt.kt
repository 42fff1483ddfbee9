/*
 * Maps country API models to repository Country objects, copying code, name and address format as
 * is; the list version keeps result order and drops the pagination meta.
 */
@file:JvmName("CountryResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Country
import app.tracing.Logger

fun CountriesResponse.toCountries(): List<Country> {
    Logger.logEntered()
    return countryResponseResult.map { countryResponse ->
        Logger.logTrace { "map: countryResponse=$countryResponse" }
        countryResponse.run {
            Country(countryInitials, countryFullName, addressFormat)
        }
    }
}

fun CountryResponse.toCountry(): Country {
    Logger.logEntered()
    return Country(countryInitials, countryFullName, addressFormat)
}
