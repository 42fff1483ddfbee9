package com.caldano.gritty.repository.models

/**
 * Kind of a product listing; UNKNOWN for a type the app does not know. Parcels carry the constant
 * by name.
 */
enum class ProductType {
    ACCESSORY,
    CLOTHING,
    CREDIT,
    CUSTOM,
    DEFAULT,
    DING,
    EMAIL_CREDIT_GIFT_CARD,
    EMAIL_GIFT_CARD,
    FOOD_AND_BEVERAGE,
    MEMBERSHIP,
    PHYSICAL_CREDIT_GIFT_CARD,
    PHYSICAL_GIFT_CARD,
    PROMOTION,
    RENTAL,
    UNKNOWN,
    WATER,
}
