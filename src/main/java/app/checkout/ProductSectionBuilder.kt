/*
 * Turns a product into rows for a product detail screen and works out which variant options can be
 * chosen. Each build…Components method formats one product attribute into the same section: a
 * divider, spacing, a white Subtitle1 label and white Body2 text. All of them except the
 * description return an empty list when the formatted value is null, so callers can join sections
 * without checks. The variant methods share a VariantSelection. withAvailableValues clears choices
 * that no in-stock variant supports after a new pick, getAvailableOptionValues lists the choices
 * for one option type, and buildAddToCartButton maps the selection to an id and a button label.
 */
package app.checkout

import javax.inject.Inject
import android.content.res.Resources
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.display.formatPrice
import app.tracing.Logger
import app.ui.creditQuantityText
import app.ui.expirationText
import app.ui.formatCommitmentLength
import app.ui.formatGuestUsagesAllowed
import app.ui.usageIntervalLimitText
import com.caldano.gritty.repository.models.Product
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.spacers.Divider
import app.spacers.Padding

/**
 * The injected Resources is the only state; it supplies every label string and is passed to the
 * formatters that need it.
 */
class ProductSectionBuilder @Inject constructor(
    private val resources: Resources
) {
    init {
        Logger.v()
    }

    /**
     * Unlike the other section builders, this always returns the full six-component section; a
     * null description becomes empty body text through orEmpty rather than dropping the section.
     */
    fun buildDescriptionComponents(product: Product): List<Component2> {
        Logger.d()
        val components: MutableList<Component2> = mutableListOf()
        components.add(Divider("Product Detail Header Divider", startMargin = 16, endMargin = 16))
        components.add(Padding("Product Detail Header Divider Bottom Padding", height = 12))
        components.add(InstructorItem("Description Label",
            resources.getString(R.string.description),
            horizontalPadding = 16,
            textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
        textStyle = R.style.Subtitle1))
        components.add(Padding("Product Detail Inner Padding", height = 4))
        components.add(InstructorItem("Description Details",
            product.description.orEmpty(),
            horizontalPadding = 16,
        textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
        textStyle = R.style.Body2))
        components.add(Padding("Product Detail Bottom Padding", height = 16))
        Logger.i { "components=$components" }
        return components
    }

    /**
     * Returns an empty list when usageIntervalLimitText is null. A non-null but blank text still
     * produces the section, with the zero_usages string shown instead.
     */
    fun buildUsagesComponents(product: Product): List<Component2> {
        Logger.d()
        val components: MutableList<Component2> = mutableListOf()
        val usages = product.usageIntervalLimitText()
        if (usages != null) {
            components.add(Divider("Product Usages Divider", startMargin = 16, endMargin = 16))
            components.add(Padding("Usages Top Padding", height = 12))
            components.add(InstructorItem("Usages Label",
                resources.getString(R.string.usages),
                horizontalPadding = 16,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Subtitle1))
            components.add(Padding("Usages Inner Padding", height = 4))
            // Blank means zero usages here, so blank text is swapped for the zero_usages string.
            components.add(InstructorItem("Usages Details",
                usages.ifBlank { resources.getString(R.string.zero_usages) },
                horizontalPadding = 16,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Body2))
            components.add(Padding("Product Usages Bottom Padding", height = 16))
        }
        Logger.i { "components=$components" }
        return components
    }

    /**
     * Same section shape as usages, but the formatted text is shown as is, with no special case
     * for blank text.
     */
    fun buildGuestUsagesComponents(product: Product): List<Component2> {
        Logger.d()
        val components: MutableList<Component2> = mutableListOf()
        val guestUsages = product.formatGuestUsagesAllowed(resources)
        if (guestUsages != null) {
            components.add(Divider("Product Guest Usages Divider", startMargin = 16, endMargin = 16))
            components.add(Padding("Guest Usages Top Padding", height = 12))
            components.add(InstructorItem("Guest Usages Label", resources.getString(R.string.guest_allowance),
                horizontalPadding = 16,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
               textStyle = R.style.Subtitle1))
            components.add(Padding("Guest Usages Inner Padding", height = 4))
            components.add(InstructorItem("Guest Usages Details", guestUsages,
                horizontalPadding = 16,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
            textStyle = R.style.Body2))
            components.add(Padding("Product Guest Usages Bottom Padding", height = 16))
        }
        Logger.i { "components=$components" }
        return components
    }

    /**
     * Follows the same null-means-no-section rule; expirationText is called without Resources,
     * unlike the guest usage and commitment formatters.
     */
    fun buildExpirationComponents(product: Product): List<Component2> {
        Logger.d()
        val components: MutableList<Component2> = mutableListOf()
        val expiration = product.expirationText()
        if (expiration != null) {
            components.add(Divider("Expiration Divider", startMargin = 16, endMargin = 16))
            components.add(Padding("Expiration Top Padding", height = 12))
            components.add(InstructorItem("Expiration Label", resources.getString(R.string.expires_in),
                horizontalPadding = 16,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Subtitle1))
            components.add(Padding("Expiration Label Inner Padding", height = 4))
            components.add(InstructorItem("Expiration value", expiration,
                horizontalPadding = 16,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Body2))
            components.add(Padding("Credit Quantity Bottom Padding", height = 16))
        }
        Logger.i { "components=$components" }
        return components
    }

    /**
     * Omitted entirely when creditQuantityText returns null.
     */
    fun buildCreditQuantityComponents(product: Product): List<Component2> {
        Logger.d()
        val components: MutableList<Component2> = mutableListOf()
        val quantity = product.creditQuantityText()
        if (quantity != null) {
            components.add(Divider("Product Guest Usages Divider", startMargin = 16, endMargin = 16))
            components.add(Padding("Credit Quantity Top Padding", height = 12))
            components.add(InstructorItem("Credit Quantity Label", resources.getString(R.string.credit_quantity),
                horizontalPadding = 16,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Subtitle1))
            components.add(Padding("Credit Quantity Label Inner Padding", height = 4))
            components.add(InstructorItem("Credit Quantity Details", quantity,
                horizontalPadding = 16,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Body2))
            components.add(Padding("Credit Quantity Bottom Padding", height = 16))
        }
        Logger.i { "components=$components" }
        return components
    }

    /**
     * Omitted entirely when formatCommitmentLength returns null; otherwise the formatted length is
     * shown as the body text.
     */
    fun buildCommitmentComponents(product: Product): List<Component2> {
            Logger.d()
            val components: MutableList<Component2> = mutableListOf()
            val commitment = product.formatCommitmentLength(resources)
            if (commitment != null) {
                components.add(Divider("Commitment Divider", startMargin = 16, endMargin = 16))
                components.add(Padding("Commitment Top Padding", height = 12))
                components.add(InstructorItem("Commitment Label",  resources.getString(R.string.commitment),
                    horizontalPadding = 16,
                    textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = R.style.Subtitle1))
                components.add(Padding("Commitment Label Inner Padding", height = 4))
                components.add(InstructorItem("Commitment Details", commitment,
                    horizontalPadding = 16,
                    textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = R.style.Body2))
                components.add(Padding("Commitment Bottom Padding", height = 16))
            }
            Logger.i { "components=$components" }
            return components
    }

    /**
     * Lists the values offered for one option type given the other choices already made.
     */
    fun getAvailableOptionValues(
        product: Product,
        variantType: String,
        variantSelection: VariantSelection,
    ): List<String> {
        Logger.d()
        // If this type already has a non-null choice, every value of its section is offered so the
        // user can switch freely. The !! throws if variantSections has no entry for the type.
        if (variantSelection.selectedOptionsMap[variantType] != null) {
            return product.variantSections[variantType]!!
        }

        // Keeps in-stock variants that have this option type and whose values include every
        // non-null selected value. The check compares values only, not keys.
        val matchingVariants = product.variants.filter { productVariant ->
            Logger.i { "filter: ProductVariant=$productVariant" }
            productVariant.optionValues.containsKey(variantType)
                    && productVariant.optionValues.values.containsAll(variantSelection.selectedOptionsMap.values.filterNotNull())
                    && productVariant.isInStock
        }
        // Duplicates are kept. Example: selection {color=red, size=null}, asking for size, with
        // variants red/S in stock, red/M out of stock and blue/L in stock. Only red/S passes the
        // filter, so the result is [S].
        return matchingVariants.mapNotNull { productVariant ->
            productVariant.optionValues[variantType]
        }
    }

    /**
     * Returns the button text paired with the id to add to the cart. The id is null when variant
     * sections exist but no variant matches the selection.
     */
    fun buildAddToCartButton(
        hasVariantSections: Boolean,
        product: Product,
        variantSelection: VariantSelection
    ): Pair<String, String?> {
        Logger.d()
        var addToCartText: String
        var selectedVariantId: String?
        if (hasVariantSections) {
            selectedVariantId =
                if (product.variants.isNotEmpty()) {
                    product.variants.find { productVariant ->
                        Logger.i { "find ProductVariant=${productVariant}" }
                        // Set equality ignores order and keys, and it needs every option to be
                        // chosen. Example: a selection {color=red, size=null} gives {red}, which
                        // is not equal to a variant's {red, M}, so the id becomes null.
                        productVariant.optionValues.values.toSet() ==
                                variantSelection.selectedOptionsMap.values.filterNotNull().toSet()
                    }?.id
                } else {
                    product.id
                }
            // When formatPrice gives a price for the id and qty, the template includes it; when it
            // gives null, the plain add_to_cart string is used.
            addToCartText =
                product.formatPrice(selectedVariantId, variantSelection.qty).let { price ->
                    price?.let { resources.getString(R.string.add_to_cart_template, it) }
                } ?: resources.getString(R.string.add_to_cart)
        } else {
            // Without variant sections, the product itself is added and no price appears in the
            // label.
            addToCartText = resources.getString(R.string.add_to_cart)
            selectedVariantId = product.id
        }
        return addToCartText to selectedVariantId
    }

    /**
     * After a new pick, clears each other choice that no in-stock variant pairs with that pick.
     * Keys are never added or removed.
     */
    fun withAvailableValues(
        product: Product,
        variantSelection: VariantSelection,
    ): VariantSelection {
        Logger.d()
        val updatedOptions = variantSelection.selectedOptionsMap.map { (key, _) ->
            val selectedOption = variantSelection.newlySelectedOption
            val value =
                if (selectedOption != null) {
                    // Compares the whole key/value pair, so only the entry that was just picked is
                    // kept as it is.
                    if (key to variantSelection.selectedOptionsMap[key] == selectedOption) {
                        variantSelection.selectedOptionsMap[key]
                    } else {
                        // Example: selection {color=red, size=M}, new pick (color, red), in-stock
                        // variants red/S and blue/M. No in-stock variant has both red and M, so
                        // size becomes null and color stays red.
                        val isValidSelection = product.variants.any { productVariant ->
                            productVariant.optionValues[selectedOption.first] == selectedOption.second
                                    && productVariant.optionValues[key] == variantSelection.selectedOptionsMap[key]
                                    && productVariant.isInStock
                        }
                        if (isValidSelection) {
                            variantSelection.selectedOptionsMap[key]
                        } else {
                            null
                        }
                    }
                } else {
                    // With no new pick, every value is copied unchanged.
                    variantSelection.selectedOptionsMap[key]
                }
            key to value
        }.toMap()
        // Rebuilds the selection with the same qty and null as the last argument, so a later call
        // does not prune the map again for the same pick.
        return VariantSelection(variantSelection.qty, updatedOptions, null)
    }
}
