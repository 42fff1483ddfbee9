/*
 * Binds a ProductCardComponent into its card view: product name, formatted price, banner text
 * tinted with the theme's primary color, and a title chosen by product type. A click opens the
 * product purchase page through the navigator and passes along the component's location and
 * booking context. Each view is looked up lazily on first access and then reused across binds.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.checkout.BuyFlowType
import app.checkout.PurchasePage
import app.core.formatCurrency
import app.display.productPrice
import app.display.productTypeName
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.creditQuantityText
import app.ui.guestUsageIntervalLimitText
import app.ui.usageIntervalLimitText
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.repository.models.ProductType
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R

class ProductCardHolder(val view: View, private val navigator: Navigator, private val themePersistence: ThemeStore) :
    ComponentViewHolder<ProductCardComponent>(view) {
    val banner: TextView by lazy { view.findViewById<TextView>(R.id.text_banner) }
    val price: TextView by lazy { view.findViewById<TextView>(R.id.text_product_price) }
    val name: TextView by lazy { view.findViewById<TextView>(R.id.text_product_name) }
    val title: TextView by lazy { view.findViewById<TextView>(R.id.text_title) }

    init {
        Logger.logConstructor()
    }

    private fun onCardClicked(current: ProductCardComponent, view: View) {
        Logger.logMessage { "CLICK: view" }
        navigator.showNotice(
            PurchasePage.ProductPage(
                BuyFlowType.Products(current.locationId, current.locationName),
                current.product,
                singleStepBuyingBooking = current.singleStepBuyingBooking,
                classId = current.classId,
                reservationType = current.reservationType,
                forSelf = current.isForSelf,
                guestEmail = current.guestEmail,
                spotId = current.spotId
            )
        )
    }

    private fun bindCreditTitle(product: Product) {
        Logger.logMethod()
        title.text = product.creditQuantityText()
    }

    private fun bindMembershipTitle(product: Product) {
        Logger.logMethod()
        val usageLimit = product.usageIntervalLimitText()
        // Falls back to the guest usage limit text when the member limit text is null or blank.
        title.text = if (usageLimit.isNullOrBlank()) {
            product.guestUsageIntervalLimitText()
        } else {
            usageLimit
        }
    }

    private fun bindProductTitle(product: Product) {
        Logger.logMethod()
        // Credit and membership types set the title themselves and return early; every other type
        // uses its type name resolved with the view's context.
        val productName: String = when (product.productType) {
            ProductType.CREDIT -> {
                bindCreditTitle(product)
                return
            }

            ProductType.MEMBERSHIP -> {
                bindMembershipTitle(product)
                return
            }

            else -> product.productType.productTypeName(view.context)
        }
        title.text = productName

    }

    override fun bind(previous: ProductCardComponent?, current: ProductCardComponent) {
        Logger.logMethod()
        // The listener is replaced on each bind, so a recycled view opens the product it now
        // shows, not an earlier one.
        view.setOnClickListener { onCardClicked(current, it) }
        name.text = current.product.name
        // A null price or a null currency code both end as an empty string; a price of 10 with a
        // currency code is formatted from 10.0.
        val productPrice = current.product.productPrice()?.let {
            formatCurrency(
                it.toDouble(),
                current.product.currencyCode ?: return@let null
            )
        } ?: ""
        price.text = productPrice
        // Empty text is set explicitly so a recycled view never keeps an earlier product's banner.
        banner.text = current.product.banner ?: ""
        banner.setBackgroundColor(themePersistence.primaryColor)
        bindProductTitle(current.product)
    }

}
