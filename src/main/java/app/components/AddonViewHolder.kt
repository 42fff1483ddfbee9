/*
 * Shows one addon as a card with its name, description and formatted price, and sets the card's
 * width and margins from the component's width type. A tap records the addon's id with the
 * analytics tracker, then starts the add-ons buy flow at that addon's product page. The click
 * listener captures the component from the latest bind, so a recycled holder acts on the addon it
 * currently shows. The three labels are looked up lazily on first use and then reused for every
 * later bind.
 */
package app.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.display.formatPrice
import app.tracing.Logger
import app.ui.DisplayHelper
import app.ui.dpToPx
import app.ui.setEndMargin
import app.ui.setStartMargin
import analytics.AnalyticsData
import analytics.AnalyticsTracker
import analytics.UserAction
import app.checkout.PurchasePage
import app.checkout.BuyFlowType
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

class AddonViewHolder(
    private val view: View,
    private val screenMetrics: DisplayHelper,
    private val navigator: Navigator,
    private val eventAnalytics: AnalyticsTracker
) : ComponentViewHolder<AddonComponent>(view) {

    init {
        Logger.instance.logInit()
    }

    /**
     * Each lookup runs once per holder on first access, not on every bind, so repeated binds cost
     * only the text updates.
     */
    private val titleLabel by lazy { view.findViewById<TextView>(R.id.addon_title_label) }
    private val descriptionLabel by lazy { view.findViewById<TextView>(R.id.addon_description_label) }
    private val priceLabel by lazy { view.findViewById<TextView>(R.id.addon_price_label) }

    override fun bind(previousComponent: AddonComponent?, current: AddonComponent) {
        Logger.instance.logEnter()

        // Formatted once and reused for both the price label and the content description, so the
        // spoken and the shown price match.
        val price = current.addon.formatPrice(null)

        // accessibility support
        view.contentDescription = "${current.addon.name} ${current.addon.description} $price"
        titleLabel.text = current.addon.name
        descriptionLabel.text = current.addon.description
        priceLabel.text = price

        // Full takes the whole screen width. The Fractional case sets margins and a reduced width
        // on the existing layout params.
        when (current.widthType) {
            is AddonComponent.Companion.WidthType.Full -> {
                Logger.instance.logDetail { "AddonComponent.Companion.WidthType.Full" }
                view.layoutParams.width = screenMetrics.width
            }
            is AddonComponent.Companion.WidthType.Fractional -> {
                Logger.instance.logDetail { "AddonComponent.Companion.WidthType.Fractional" }
                // The cast throws ClassCastException if the parent's layout params are not margin
                // layout params.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams

                // Only the margins depend on the fraction. For example, Quarter gets 16 dp at the
                // start and 4 dp at the end, Third the reverse, and Half 4 dp on both sides.
                when (current.widthType) {
                    AddonComponent.Companion.WidthType.Fractional.Quarter -> {
                        params.setStartMargin(16.dpToPx())
                        params.setEndMargin(4.dpToPx())
                    }
                    AddonComponent.Companion.WidthType.Fractional.Third -> {
                        params.setStartMargin(4.dpToPx())
                        params.setEndMargin(16.dpToPx())
                    }
                    AddonComponent.Companion.WidthType.Fractional.Half -> {
                        params.setStartMargin(4.dpToPx())
                        params.setEndMargin(4.dpToPx())
                    }
                }

                // Every fractional card is the screen width minus 60 dp. At density 2.0 on a 1080
                // px screen that is 1080 - 120 = 960 px, whichever fraction applied.
                params.width = screenMetrics.width - (screenMetrics.density * 60).toInt()
            }
        }

        // Replaces any earlier listener on each bind, so a tap always refers to the component
        // bound most recently.
        view.setOnClickListener {
            onItemClicked(current, it)
        }
    }

    private fun onItemClicked(component: AddonComponent, view: View) {
        Logger.instance.logDetail { "CLICK: view" }

        // Trigger analytics push with product id
        val productId = component.addon.id
        // The analytics event is sent before navigation, so it is recorded even if the next screen
        // fails to open.
        eventAnalytics.userTapped(
            UserAction.ADDONS_PRODUCT_DETAILS_TAPPED, AnalyticsData("Addon Product Id", productId)
        )

        // navigate user to the detail page for that addon
        Logger.instance.logDetail { "navigator.startBuyFlowAt(PurchasePage.ProductPage)"}
        val locationId = component.locationId
        val reservationId = component.reservationId
        val addon = component.addon
        val isSinglePurchaseProduct = component.isSinglePurchaseProduct
        // Reservation and location ids build the AddOns flow type. The addon and its
        // single-purchase flag go to the product page unchanged.
        navigator.startBuyFlowAt(
            PurchasePage.ProductPage(
                buyFlowType = BuyFlowType.AddOns(reservationId, locationId),
                product = addon,
                isSinglePurchaseProduct = isSinglePurchaseProduct
            )
        )
    }
}
