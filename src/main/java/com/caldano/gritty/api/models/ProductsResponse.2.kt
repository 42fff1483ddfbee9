/*
 * Converts product API responses into repository models. A section turns each of its listings into
 * a product through toProduct. toProduct keeps only variants that have at least one attribute with
 * a non-null value. From those variants it builds both the variant list and a map of the option
 * values offered for each attribute name. It also maps the type string onto a ProductType.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.DisplayAttribute
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.ProductType
import com.caldano.gritty.repository.models.ProductVariant

fun DisplayAttributeResponse.toDisplayAttribute(): DisplayAttribute {
    Logger.instance.logDefault()
    return DisplayAttribute(name, value)
}

fun ProductResponse.toProduct(): Product {
    Logger.instance.logDefault()
    // A null variants list leaves validVariants null, so the product gets an empty variant list
    // and an empty section map. A variant whose attributes are all null-valued is dropped here.
    val validVariants = this.variants?.filter { productVariantResp ->
        Logger.instance.logLazy {
            "filter: ProductVariantResponse=$productVariantResp"
        }
        productVariantResp.productDisplayAttributes.isNotEmpty() &&
                productVariantResp.productDisplayAttributes.any { displayAttribute ->
                    displayAttribute.value != null
                }
    }
    // Distinct non-blank option values per attribute name across the valid variants
    val variantSections = validVariants?.map { productVariantResp ->
        Logger.instance.logLazy {
            "map: ProductVariantResponse=$productVariantResp"
        }
        productVariantResp.productDisplayAttributes.map { displayAttributeResp ->
            Logger.instance.logLazy {
                "map: displayAttribute=$displayAttributeResp"
            }
            // A null value becomes an empty string so that the filter below drops it. With toMap,
            // a name repeated within one variant keeps its last value.
            displayAttributeResp.name to (displayAttributeResp.value ?: "")
        }.toMap()
    }?.asSequence()?.flatMap { displayAttributesMap ->
        Logger.instance.logLazy {
            "flatMapLatest: displayAttributesMap=$displayAttributesMap"
        }
        // Example: {size=S, color=Red} and {size=M, color=Red} flatten to four entries. They group
        // into {size=[S, M], color=[Red]}, in order of first appearance.
        displayAttributesMap.asSequence().filter { entry ->
            Logger.instance.logLazy {
                "filter: Map.Entry<String, String>=$entry"
            }
            entry.value.isNotBlank()
        }
    }?.groupBy({ it.key }, { it.value })?.mapValues { entry ->
        entry.value.distinct()
    }
    return Product(
        id = id,
        name = name,
        price = price,
        priceInclTax = priceInclTax,
        banner = banner,
        currencyCode = currencyCode,
        description = description,
        inStock = isInStock,
        isPromoted = isPromoted,
        isUserPromo = isValidPromoForUser,
        productType = productType.toProductType(),
        productDisplayAttributes = productDisplayAttributes.map { it.toDisplayAttribute() },
        shouldDisplayPriceInclusiveTax = shouldDisplayPriceIncludeTax,
        variants = validVariants?.mapNotNull { productVariantResp -> productVariantResp.toProductVariant() } ?: listOf(),
        variantSections = variantSections ?: mapOf()
    )
}

fun ProductSectionResponse.toProductSection(): ProductSection {
    Logger.instance.logDefault()
    return ProductSection(
        id,
        name,
        productListings.map { it.toProduct() }
    )
}

/**
 * The match is exact and case-sensitive. Null or any unlisted string yields UNKNOWN.
 */
fun String?.toProductType(): ProductType {
    Logger.instance.logDefault()
    return when (this) {
        "custom" -> ProductType.CUSTOM
        "emailgiftcard" -> ProductType.EMAIL_GIFT_CARD
        "accessories" -> ProductType.ACCESSORY
        "foodandbeverage" -> ProductType.FOOD_AND_BEVERAGE
        "dings" -> ProductType.DING
        "water" -> ProductType.WATER
        "physicalgiftcard" -> ProductType.PHYSICAL_GIFT_CARD
        "emailcreditgiftcard" -> ProductType.EMAIL_CREDIT_GIFT_CARD
        "promotions" -> ProductType.PROMOTION
        "credits" -> ProductType.CREDIT
        "rentals" -> ProductType.RENTAL
        "clothing" -> ProductType.CLOTHING
        "memberships" -> ProductType.MEMBERSHIP
        "default" -> ProductType.DEFAULT
        "physicalcreditgiftcard" -> ProductType.PHYSICAL_CREDIT_GIFT_CARD
        else -> ProductType.UNKNOWN
    }
}

/**
 * Returns null unless all four fields are present. Inside the check they are smart-cast to
 * non-null for the constructor.
 */
fun ProductVariantResponse.toProductVariant(): ProductVariant? {
    Logger.instance.logDefault()
    if (currencyCode != null && isInStock != null && price != null && priceInclTax != null) {
        return ProductVariant(
            id,
            currencyCode,
            isInStock,
            numInStock,
            price,
            priceInclTax,
            productDisplayAttributes.mapNotNull { displayAttributeResp ->
                if (displayAttributeResp.value == null) null else displayAttributeResp.toDisplayAttribute()
            },
            productDisplayAttributes.mapNotNull { displayAttributeResp ->
                displayAttributeResp.name to (displayAttributeResp.value ?: "")
            }.filter {
                Logger.instance.logLazy {
                    "filter: Pair<String, String>=$it"
                }
                it.second.isNotBlank()
            }.toMap(),
            shouldDisplayPriceIncludeTax
        )
    }
    return null
}
