/*
 * Turns product data into display text: a formatted price for a chosen quantity, the tax-inclusive
 * or exclusive unit price, a gift-card test and a localized name for each product type.
 * formatPrice tries the product's own price first, then the variant matching variantId, then the
 * cheapest variant, and stops at the first step that yields a string.
 */
package app.display

import android.content.Context
import app.core.formatCurrency
import app.tracing.Logger.logInfo
import app.tracing.Logger.logVerbose
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.ProductType
import com.caldano.gritty.repository.models.ProductVariant
import com.caldano.homelifestyleclub.R

/**
 * Formats product price times quantity; falls back to the variant with variantId,
 * then to the cheapest variant
 */
fun Product.formatPrice(variantId: String?, quantity: Int = 1): String? {
  logVerbose()
  var fullPriceString: String? = null
  // A null productPrice or a null currencyCode on the product leaves the result null, so the
  // variant fallbacks below run.
  productPrice()?.let {
    // A price of 12.5 with quantity 3 formats 37.5.
    val fullPrice = it * quantity
    val currency = currencyCode
    if (currency != null) {
      fullPriceString = formatCurrency(fullPrice, currency)
    }
  }
  if (fullPriceString == null) {
    if (variantId != null) {
      for (variant in variants) {
        logInfo { "find variant=$variant" }
        // Only the first variant with a matching id is used; if none matches, the cheapest-variant
        // step below runs.
        if (variant.id == variantId) { //find the price
          val variantPrice = variant.variantPrice()
          fullPriceString = formatCurrency(variantPrice * quantity, variant.currencyCode)
          break
        }
      }
    }
  }
  if (fullPriceString == null) {
    // The cheapest variant is chosen by its display price; an empty variants list leaves the
    // result null.
    variants.minByOrNull { variant -> variant.variantPrice() }?.let { variant ->
      val variantPrice = variant.variantPrice()
      fullPriceString = formatCurrency(variantPrice * quantity, variant.currencyCode)
    }
  }
  return fullPriceString
}

fun ProductVariant.variantPrice() : Double =
    if (shouldDisplayPriceInclusiveTax) priceInclTax else price

/**
 * The shouldDisplayPriceInclusiveTax flag picks which price field is shown, the same rule as for
 * variants, but here the chosen price may be null.
 */
fun Product.productPrice() : Double? =
  if (shouldDisplayPriceInclusiveTax) priceInclTax else price

fun Product.isGiftCard(): Boolean =
    productType in setOf(
        ProductType.EMAIL_CREDIT_GIFT_CARD,
        ProductType.EMAIL_GIFT_CARD,
        ProductType.PHYSICAL_CREDIT_GIFT_CARD,
        ProductType.PHYSICAL_GIFT_CARD
    )
/**
 * Any type without its own branch maps to the unknown_product string.
 */
fun ProductType.productTypeName(context: Context): String {
  logVerbose { "productType->$this"}
  return when (this) {
    ProductType.ACCESSORY -> context.getString(R.string.accessory)
    ProductType.CLOTHING -> context.resources.getString(R.string.clothing)
    ProductType.CREDIT -> context.resources.getString(R.string.credit_str)
    ProductType.CUSTOM -> context.resources.getString(R.string.custom)
    ProductType.DEFAULT -> context.resources.getString(R.string.default_str)
    ProductType.DING -> context.resources.getString(R.string.ding)
    ProductType.EMAIL_CREDIT_GIFT_CARD -> context.resources.getString(R.string.email_credit_gift_card)
    ProductType.EMAIL_GIFT_CARD -> context.resources.getString(R.string.email_gift_card)
    ProductType.FOOD_AND_BEVERAGE -> context.resources.getString(R.string.food_and_beverage)
    ProductType.MEMBERSHIP -> context.resources.getString(R.string.membership)
    ProductType.PROMOTION -> context.resources.getString(R.string.promotion)
    ProductType.PHYSICAL_CREDIT_GIFT_CARD -> context.resources.getString(R.string.physical_credit_gift_card)
    ProductType.PHYSICAL_GIFT_CARD -> context.resources.getString(R.string.physical_gift_card)
    ProductType.RENTAL -> context.resources.getString(R.string.rental)
    ProductType.WATER -> context.resources.getString(R.string.water)
    else -> context.resources.getString(R.string.unknown_product)
  }
}
