/*
 * Builds the UI components and strings for a reservation screen, using only the injected
 * Resources. buildAddOnsComponents and buildSuggestedAddOns each return an ordered list of
 * Component2 items. When their inputs are missing, that list is empty. The add-ons row takes
 * getAddOnsSectionTitle as its id and getAddOnsSubtitle as its label. getReservationTitle picks a
 * string from whether the reservation is booked for the user and whether it is waitlisted.
 */
package app.ui

import android.content.res.Resources
import app.adapter.Component2
import app.components.AddonComponent
import app.components.AddonComponent.Companion.WidthType
import app.components.AddonsSectionComponent
import app.components2.BackgroundColorId
import app.components2.Icon
import app.components2.InstructorItem
import app.components2.RowLabelComponent
import app.display.totalOrderQuantity
import app.spacers.Divider
import app.spacers.Padding
import app.tracing.Logger
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

/**
 * Helps builds the View Components for Reservation page. Most of the helpers functions here
 * are to provide strings especially when they need to be parameterized.
 */
class ReservationComponentBuilder @Inject constructor(
    private val resources: Resources
) {
    init {
        Logger.DefaultLogger.logCreated()
    }

    /**
     * A null addOns yields an empty list. An empty list still yields a spacer, a divider and the
     * labelled row. The details line and bottom spacer are added only when at least one order
     * exists.
     */
    fun buildAddOnsComponents(addOns: List<Order>?): List<Component2> = buildList {
        Logger.DefaultLogger.logEntry()
        addOns?.also {
            // SPACING * 2 is 16, used for the spacer height and both divider margins.
            add(Padding("Add Ons Spacer Id", SPACING * 2, BackgroundColorId.ResourceColor(R.color.space_gray)))
            add(Divider("Add Ons Divider Id", startMargin = SPACING * 2, endMargin = SPACING * 2, backgroundColorId = BackgroundColorId.ResourceColor(R.color.divider_gray)))

            // The row id changes with whether addOns is empty, so the two states give the row
            // different ids.
            add(
                RowLabelComponent(
                    id = getAddOnsSectionTitle(it),
                    label = getAddOnsSubtitle(it),
                    icon = Icon(R.drawable.ic_chevron),
                    verticalPadding = 12,
                    backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)
                )
            )

            if (it.isNotEmpty()) {
                add(
                    InstructorItem(
                        id = "View Add Ons Subtitle Id",
                        content = resources.getString(R.string.view_order_details),
                        textColorId = BackgroundColorId.ResourceColor(R.color.secondary_gray),
                        backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)
                    )
                )

                add(
                    Padding(
                        "View Add Ons Subtitle Bottom Margin",
                        height = SPACING * 2,
                        backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)
                    )
                )
            }
        }
    }

    /**
     * Booked-for-me and guest reservations use separate waitlist strings. A waitlisted reservation
     * with a position gets the position message, and one without a position gets the plain
     * waitlist message. Any other reservation gets the confirmation title filled with the self or
     * guest word.
     */
    fun getReservationTitle(reservation: Reservation): String {
        Logger.DefaultLogger.logEntry()
        val bookedForMe = reservation.isBookedForMe
        val youre: String = if (bookedForMe) {
            resources.getString(R.string.youre)
        } else {
            resources.getString(R.string.guest)
        }
        return if (bookedForMe) {
            if (reservation.isWaitlistReservation) {
                // A null waitlistPosition skips the let block, and the outer elvis falls back to
                // the plain waitlist message.
                reservation.waitlistPosition?.toInt()?.let {
                    resources.getString(R.string.wait_list_position_msg, it)
                        ?: resources.getString(R.string.wait_list_msg)
                }
                    ?: resources.getString(R.string.wait_list_msg)
            } else {
                // The confirmation title takes youre as its argument, which holds the self word
                // here and the guest word in the other branch.
                resources.getString(R.string.reserve_confirmation_title, youre)
            }
        } else {
            if (reservation.isWaitlistReservation) {
                reservation.waitlistPosition?.toInt()?.let {
                    resources.getString(R.string.guest_wait_list_position_msg, it)
                        ?: resources.getString(R.string.guest_wait_list_msg)
                }
                    ?: resources.getString(R.string.guest_wait_list_msg)
            } else {
                resources.getString(R.string.reserve_confirmation_title, youre)
            }
        }
    }

    /**
     * Returns an empty list when the class has no location id, when sections is null, or when the
     * sections hold no products. Otherwise it returns a top spacer followed by one section holding
     * up to three add-on cards.
     */
    fun buildSuggestedAddOns(
        reservation: Reservation,
        sections: List<ProductSection>?,
    ): List<Component2> = buildList {
        Logger.DefaultLogger.logEntry()
        val maxNumberOfSuggestions = 3
        val locationId = reservation.scheduledClass.location?.id
        locationId?.let {
            // Products from all sections are joined in section order before the first three are
            // taken. For example, sections with 2 and 4 products give both from the first section
            // and one from the second.
            val suggestedAddOns = sections?.map {
                Logger.DefaultLogger.logLazy { "map: ProductSection=$it" }
                it.products
            }?.flatten()?.take(maxNumberOfSuggestions)

            val addOnComponents = mutableListOf<AddonComponent>()

            suggestedAddOns?.forEachIndexed { index, it ->
                // 3 cards in the row at various widths
                val widthType = when (index) {
                    0 -> WidthType.Fractional.Quarter
                    suggestedAddOns.lastIndex -> WidthType.Fractional.Third
                    else -> WidthType.Fractional.Half
                }
                // Each card carries the location id and reservation id and is marked as a
                // single-purchase product.
                val addOnComponent =
                    AddonComponent(it, widthType, locationId, reservation.id, isSinglePurchaseProduct = true)
                addOnComponents += addOnComponent
            }

            if (addOnComponents.isEmpty()) {
                // buildList is inline, so this return exits buildSuggestedAddOns itself. Nothing
                // has been added to the builder yet at this point.
                return emptyList()
            }

            add(Padding(
                id = "Suggested Add-Ons top spacer",
                height = 6,
                backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)
            ))

            add(
                AddonsSectionComponent(
                    id = "Suggested Addons Section",
                    addons = addOnComponents
                )
            )

            Logger.DefaultLogger.logLazy { "components=$this" }
        }
    }

    /**
     * Returns a different title for the Add-Ons row depending on whether any add-ons
     * have been purchased so far.
     *
     * @param addOns The list of add-ons that have been purchased so far
     * @return The String with the title of the Add-Ons row.
     */
    fun getAddOnsSectionTitle(addOns: List<Order>): String {
        // buildAddOnsComponents uses these fixed English strings as the row's id, not as its
        // visible text.
        Logger.DefaultLogger.logEntry()
        return if (addOns.isEmpty()) {
            "NO Prior Add Ons Title"
        } else {
            "With Prior Add Ons Title"
        }
    }

    /**
     * Returns a different subtitle for the Add-Ons row depending on whether any add-ons
     * have been purchased so far.
     *
     * @param addOns The list of add-ons that have been purchased so far
     * @return The String representing the Add-On subtitle.
     */
    fun getAddOnsSubtitle(addOns: List<Order>): String {
        Logger.DefaultLogger.logEntry()
        // With no orders the subtitle is a purchase prompt. Otherwise it is formatted with the
        // list's totalOrderQuantity, not with the number of orders in the list.
        return if (addOns.isEmpty()) {
            resources.getString(R.string.buy_an_addon)
        } else {
            resources.getString(R.string.addons_with_count, addOns.totalOrderQuantity())
        }
    }

    companion object {
        /**
         * Base spacing unit, doubled to 16 for the add-ons spacers and divider margins.
         */
        private const val SPACING = 8
    }
}
