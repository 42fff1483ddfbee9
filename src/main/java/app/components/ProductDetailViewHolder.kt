/*
 * Fills the product detail header with name and price, then switches between the promotion label
 * and the price with its payment interval, depending on the product type.
 */
package app.components

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapter.ComponentViewHolder
import app.core.formatCurrency
import app.display.productPrice
import app.tracing.Logger
import app.ui.paymentIntervalLength
import app.ui.paymentIntervalText
import com.caldano.gritty.repository.models.ProductType
import com.caldano.homelifestyleclub.R

/**
 * ViewHolder for the Product Detail view
 */
class ProductDetailViewHolder(private val view: View) : ComponentViewHolder<ProductDetailHeaderComponent>(view) {

    private val productName: TextView by lazy { view.findViewById<TextView>(R.id.text_product_name) }
    private val productPrice: TextView by lazy { view.findViewById<TextView>(R.id.text_product_price) }
    private val productPaymentInterval: TextView by lazy { view.findViewById<TextView>(R.id.text_product_price_unit) }
    private val productPromoPricing: TextView by lazy { view.findViewById<TextView>(R.id.label_promotion_price) }

    init {
        Logger.logCreate()
    }

    /**
     * The suppression covers the slash concatenated into the interval text.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(previous: ProductDetailHeaderComponent?, current: ProductDetailHeaderComponent) {
        Logger.logDebug()
        productName.text = current.product.name
        // A missing price leaves the text empty, and a missing currency code is passed to the
        // formatter as an empty string.
        val price = current.product.productPrice()?.let {
            formatCurrency(it, current.product.currencyCode
                    ?: "")
        } ?: ""
        productPrice.text = price

        // Display or hide various labels based on Promo pricing
        if (current.product.productType == ProductType.PROMOTION) {
            // Promotion products hide both price views and show only the promotion label.
            productPaymentInterval.isVisible = false
            productPrice.isVisible = false
            productPromoPricing.isVisible = true
        } else {
            // Each branch sets every label's visibility, so a recycled view never keeps state from
            // a previously bound product.
            productPromoPricing.isVisible = false
            productPrice.isVisible = true
            // A positive interval length shows a slash-prefixed interval from the template, filled
            // with the length and its interval text; zero or less hides it.
            if (current.product.paymentIntervalLength > 0) {
                productPaymentInterval.isVisible = true
                productPaymentInterval.text = "/" + view.resources.getString(R.string.interval_template,
                        current.product.paymentIntervalLength,
                        current.product.paymentIntervalText(current.product.paymentIntervalLength))
            } else {
                productPaymentInterval.isVisible = false
            }
        }
    }
}
