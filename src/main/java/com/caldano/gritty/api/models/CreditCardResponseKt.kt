/*
 * Converts an API card response into the repository CreditCard, filling defaults and building
 * display strings from the raw fields.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.CreditCard

/**
 * Expiration pads a one-digit month, so month "3" and year "2027" give "03/2027" while month "12"
 * gives "12/2027". legacyUsagesLabel joins, with ", ", the non-null names of locations whose
 * gateway type is "legacy", giving an empty string when none match.
 */
fun CreditCardResponse.toCreditCard(): CreditCard {
    Logger.called()
    return CreditCard(
        id = id,
        formattedAddress = formattedAddress,
        address1 = addressLineOne,
        address2 = addressLineTwo,
        cardType = cardType ?: "Other",
        city = city,
        country = country,
        // a missing month or year becomes the text "null"
        expiration = (expirationMonth to expirationYear).let { (month, year) ->
            if (month == null || year == null) null
            else "${"0".takeIf { month.length == 1 }.orEmpty()}$month/$year"
        }.toString(),
        isEditable = isEditable ?: false,
        name = name,
        lastFour = lastFour,
        postalCode = postalCode,
        stateOrProvince = stateProvince,
        usageLocationIds = usageLocations.map { it.id },
        legacyUsagesLabel = usageLocations
            .filter { it.paymentGatewayType == "legacy" }
            .mapNotNull { it.name }
            .joinToString(),
    )
}
