/*
 * Binds a reservation's detail card: bind decides which add-on, guest-booking and cancel views are
 * visible, sets the add-on texts from the add-on count, and installs click listeners that capture
 * the bound component. The handlers turn clicks into messages on three channels: cancellation
 * requests or refusals, guest-booking events chosen by the class's layout format, and add-on
 * purchase states. History entries hide the guest and cancel controls. The cancel button is dimmed
 * and sends a refusal message when someone else booked the reservation or the class has already
 * started.
 */
package app.components

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import analytics.AnalyticsData
import analytics.AnalyticsTracker
import analytics.UserAction
import app.tracing.Logger
import app.ui.MessageSender
import app.ui.MessageSink
import app.ui.toVisibility
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.ui.reserve.ClassReservationEvent
import com.caldano.gritty.ui.reserve.PurchaseState
import com.caldano.gritty.ui.reserve.ReservationCancellation
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder
import org.joda.time.DateTime

/**
 * rootView is kept so that the handlers can reach its context for string resources, as well as for
 * finding child views.
 */
class ReservationDetailViewHolder(
    private val rootView: View,
    private val cancelEvents: MessageSink<ReservationCancellation>,
    private val bookGuestEvents: MessageSink<ClassReservationEvent>,
    private val viewAddonsEvents: MessageSender<PurchaseState>,
    private val eventAnalytics: AnalyticsTracker,
): ComponentViewHolder<ReservationDetailComponent>(rootView) {
    /**
     * Each view is looked up on first use and then reused, so findViewById runs once per holder
     * rather than on every bind.
     */
    private val cancelButton by lazy {
        rootView.findViewById<Button>(R.id.button_cancel_reservation)
    }

    private val bookGuestLabel by lazy {
        rootView.findViewById<TextView>(R.id.label_book_other_person)
    }

    private val reservationDetailsDivider by lazy {
        rootView.findViewById<View>(R.id.reservation_details_divider)
    }

    private val bookAnotherGuest by lazy {
        rootView.findViewById<TextView>(R.id.subtitle_book_another_guest)
    }

    private val addOnsTitle by lazy {
        rootView.findViewById<TextView>(R.id.label_add_ons_title)
    }

    private val addOnsSubTitle by lazy {
        rootView.findViewById<TextView>(R.id.label_add_ons_subtitle)
    }

    private val interDivider by lazy {
        rootView.findViewById<View>(R.id.divider_inter)
    }



    init {
        Logger.logCreate()
    }

    override fun bind(
        previous: ReservationDetailComponent?,
        current: ReservationDetailComponent
    ) {
        Logger.logDebug { "Current ReservationDetailComponent: $current" }

        // && binds tighter than ||, so history entries always get show true here; otherwise the
        // reservation must not be waitlisted and must have add-ons available.
        val show =
            !current.reservation.isWaitlistReservation && current.reservation.areAddonsAvailable || current.isHistory

        addOnsTitle.visibility = show.toVisibility()
        addOnsSubTitle.visibility = show.toVisibility()
        interDivider.visibility = show.toVisibility()

        // With a positive count the title shows the count and the subtitle offers order details;
        // these texts are set even when show is false, and only visibility hides them.
        if (current.addOnsCount > 0) {
            addOnsTitle.text =
                rootView.context.getString(R.string.addons_with_count, current.addOnsCount)
            addOnsSubTitle.text =
                rootView.context.getString(R.string.view_order_details)
        } else {
            // For history with no add-ons, the row is hidden even though show was true above.
            if (!current.isHistory) {
                addOnsTitle.text = rootView.context.getString(R.string.buy_an_addon)
                addOnsSubTitle.text = rootView.context.getString(R.string.purchase_addons_msg)
            } else {
                addOnsTitle.visibility = View.GONE
                addOnsSubTitle.visibility = View.GONE
                interDivider.visibility = View.GONE
            }
        }

        // History hides guest booking and the cancel button, and pulls the divider up by zeroing
        // the top margin on its existing layout params.
        if (current.isHistory) {
            bookGuestLabel.visibility = View.GONE
            reservationDetailsDivider.visibility = View.GONE
            bookAnotherGuest.visibility = View.GONE
            cancelButton.visibility = View.GONE
            (interDivider.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        } else {
            // Checked-in reservations lose the cancel button, and the book-guest listener is
            // installed only for non-history entries.
            if (current.isUserReservationCheckedIn) {
                cancelButton.visibility = View.GONE
            }
            bookGuestLabel.setOnClickListener { view ->
                onBookGuestClicked(current, view)
            }
        }


        // The add-ons listener is set whatever the row's visibility; onAddOnsClicked chooses Buy
        // or Purchased from the count.
        addOnsTitle.setOnClickListener { view ->
            onAddOnsClicked(current, view)
        }

        // now is captured once, so the null fallback and the comparison use the same instant, and
        // now < now is false.
        val now = DateTime()
        // Ownership is checked first, so a reservation booked by someone else gets the
        // booked-by-other message even after the class has started. For your own booking, a class
        // that started at 9:00 when now is 9:05 gets the dimmed in-progress listener, while one
        // starting at 9:10 is cancellable. Alpha is set in every branch, so a recycled holder
        // takes the state of the current reservation.
        if (!current.reservation.isBookedByMe) {
            cancelButton.alpha = 0.25F
            cancelButton.setOnClickListener { view ->
                onBookedByOtherClicked(view)
            }
        } else if ((current.reservation.scheduledClass.classEntity.startDateTime
                ?: now) < now) {
            // A class without a start time is treated as not yet started
            cancelButton.alpha = 0.25F
            cancelButton.setOnClickListener { view ->
                onClassInProgressClicked(view)
            }
        } else {
            cancelButton.alpha = 1.0F
            cancelButton.setOnClickListener { view ->
                onCancelClicked(current, view)
            }
        }
    }

    private fun onBookGuestClicked(
        current: ReservationDetailComponent,
        view: View
    ) {
        Logger.logPlain { "CLICK: bookGuestLabel" }
        eventAnalytics.userTapped(
            UserAction.RESERVATION_DETAILS_BOOK_GUEST_TAPPED,
            AnalyticsData(
                "reservation_id", current.reservation.id
            )
        )
        // The when is an expression and must be exhaustive, so it covers every LayoutFormat value:
        // PAS builds a PAS event from the class id, and FCFS and OTHER share the FCFS event.
        val bookGuestEvent = when (val layoutFormat =
            current.reservation.scheduledClass.classEntity.layoutFormat) {
            LayoutFormat.PAS -> ClassReservationEvent.PAS(
                current.reservation.scheduledClass.classEntity.id
            )
            LayoutFormat.FCFS,
            LayoutFormat.OTHER -> ClassReservationEvent.FCFS(
                classId = current.reservation.scheduledClass.classEntity.id
            )
        }
        Logger.logPlain { "postEvent bookGuestEvent=$bookGuestEvent" }
        bookGuestEvents.send(bookGuestEvent)
    }

    private fun onAddOnsClicked(
        current: ReservationDetailComponent,
        view: View
    ) {
        Logger.logPlain { "CLICK: addOnsTitle" }
        val location = current.reservation.scheduledClass.location

        // location!! throws if the scheduled class has no location. A count of zero sends Buy, a
        // positive count sends Purchased carrying the history flag, and a negative count sends
        // nothing.
        if (current.addOnsCount == 0) {
            Logger.logPlain { "postEvent ViewAddons.Buy(${current.reservation.id}, ${location!!.id})" }
            viewAddonsEvents.send(
                PurchaseState.Buy(
                    current.reservation.id,
                    location!!.id,
                )
            )
        } else if (current.addOnsCount > 0) {
            Logger.logPlain { "postEvent ViewAddons.Purchased(${current.reservation.id}, ${location!!.id})" }
            viewAddonsEvents.send(
                PurchaseState.Purchased(
                    reservationId = current.reservation.id,
                    locationId = location!!.id,
                    isHistory = current.isHistory
                )
            )
        }
    }

    /**
     * Both refusal handlers send NonCancellable with a localized message and, unlike
     * onCancelClicked, record no analytics.
     */
    private fun onBookedByOtherClicked(view: View) {
        Logger.logPlain { "CLICK: cancelButton - postEvent CancelReservation.NonCancellable BOOKED-BY-OTHER" }
        val text = rootView.context.getString(R.string.cannot_cancel_class_booked_by_other_msg)
        cancelEvents.send(ReservationCancellation.NonCancellable(text))
    }

    private fun onClassInProgressClicked(view: View) {
        Logger.logPlain { "CLICK: cancelButton - postEvent CancelReservation.NonCancellable CLASS-IN-PROGRESSS" }
        val text = rootView.context.getString(R.string.cannot_cancel_class_in_progress_msg)
        cancelEvents.send(ReservationCancellation.NonCancellable(text))
    }

    private fun onCancelClicked(
        current: ReservationDetailComponent,
        view: View
    ) {
        Logger.logPlain { "CLICK: cancelButton" }
        eventAnalytics.userTapped(
            UserAction.RESERVATION_DETAILS_CANCEL_TAPPED,
            AnalyticsData(
                "reservation_id", current.reservation.id
            )
        )
        Logger.logPlain { "postEvent CancelReservation.Cancellable(${current.id})" }
        // The cancellation request carries the component's id, not the reservation id that the
        // analytics event above records.
        cancelEvents.send(ReservationCancellation.Cancellable(current.id))
    }
}
