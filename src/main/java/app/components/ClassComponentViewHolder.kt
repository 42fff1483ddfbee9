/*
 * Binds one ClassComponent to a list row that shows a scheduled class: its name, time, location,
 * up to two instructors, spot counts, and a reserve or check-in action. bind first fills the text
 * and images. It then lays a scrim over classes whose booking has not opened or that are
 * cancelled. Last, it picks the button look and click handlers from the state that getClassState
 * returns. Each click handler does one or more of these: navigates through the Navigator, shows an
 * alert, sends a SectionEvent, records analytics, or hands check-in to GeoCheckInManager. Views
 * are cached per holder and reused on every rebind, so bind resets visibility and listeners before
 * the state branches change them.
 */
package app.components

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsData
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import button.ButtonColor
import app.core.MixpanelTracker
import app.core.PicassoWrapper
import app.core.localizedFullDate
import app.core.localizedShortTime
import app.display.getClassState
import app.display.isWithinGeoCheckIn
import app.adapter.ComponentViewHolder
import app.settings.UserSettings
import app.tabs.ThemeStore
import app.tracing.Logger.logInfo
import app.tracing.Logger.logTrace
import app.tracing.Logger.logVerbose
import app.ui.AlertDisplay
import app.ui.CheckInResult
import app.ui.GeoCheckInManager
import app.ui.MessageSink
import app.ui.NamedBase
import app.ui.VisibilityState
import app.ui.clearImage
import app.ui.loadImage
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ClassState
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.gritty.ui.reserve.ReserveModalFragment
import com.caldano.gritty.ui.reserve.SpotMapFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.homelifestyleclub.R
import org.joda.time.DateTime
import java.util.Locale

/**
 * ClassComponentViewHolder
 *
 * A view holder that displays a scheduled class: instructors, times, spot availability
 * and the reserve / check-in actions.
 */
class ClassComponentViewHolder(
    view: View,
    private val picassoWrapper: PicassoWrapper,
    private val componentEventSender: MessageSink<SectionEvent>,
    private val navigator: Navigator,
    private val classComponentUtil: ReservationTextProvider,
    private val eventAnalytics: AnalyticsTracker,
    private val alertManager: AlertDisplay,
    private val themePersistence: ThemeStore,
    private val userSettings: UserSettings,
    private val geoCheckInEventSender: MessageSink<CheckInResult>,
    private val loadingEventSender: MessageSink<VisibilityState>,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val activityEventSender: MessageSink<NamedBase>
): ComponentViewHolder<ClassComponent>(view) {

    /**
     * Runs once per holder, not once per bind, so it logs holder creation only.
     */
    init {
        logInfo()
    }

    /**
     * Each view is looked up on first access and then cached by lazy, so findViewById runs at most
     * once per holder even though bind runs on every rebind.
     */
    val className: TextView by lazy { itemView.findViewById<TextView>(R.id.text_class_name) }
    val instructorName: TextView by lazy { itemView.findViewById<TextView>(R.id.text_instructor_name) }
    val locationName: TextView by lazy { itemView.findViewById<TextView>(R.id.text_location_name) }
    val classDate: TextView by lazy { itemView.findViewById<TextView>(R.id.text_class_date) }
    val startTime: TextView by lazy { itemView.findViewById<TextView>(R.id.text_start_time) }
    val studioName: TextView by lazy { itemView.findViewById<TextView>(R.id.text_studio_name) }
    val duration: TextView by lazy { itemView.findViewById<TextView>(R.id.text_duration) }
    val spotsOpen: TextView by lazy { itemView.findViewById<TextView>(R.id.text_spots_open) }
    /**
     * Overlay that blocks the row for classes not yet open for booking and for cancelled classes;
     * bind swaps its click listener between those two cases and clears it otherwise.
     */
    val disabledScrim: FrameLayout by lazy { itemView.findViewById<FrameLayout>(R.id.scrim_class_non_bookable) }
    val reserveButton: MarianaButton by lazy { itemView.findViewById<MarianaButton>(R.id.button_reserve) }
    val checkInButton: MarianaButton by lazy { itemView.findViewById<MarianaButton>(R.id.button_check_in) }

    //
    // Instructor Images (avatars)
    //

    // instructor_image (1st displayed instructor).
    val instructorImage: ImageView by lazy { itemView.findViewById<ImageView>(R.id.image_instructor) }

    // instructor_image2 (2nd displayed instructor).
    val instructorImage2: ImageView by lazy { itemView.findViewById<ImageView>(R.id.image_instructor2) }
    /**
     * The name comes from the second instructor in the list, but instructorImage2 comes from the
     * second instructor that has a thumbnail. With instructors A (no thumbnail), B and C, the
     * second name is B while the images are B and C.
     */
    val instructorName2: TextView by lazy { itemView.findViewById<TextView>(R.id.text_instructor2_name) }

    /**
     * Tap target for the row body; each state branch gives it its own destination, separate from
     * the reserve button's.
     */
    val classComponentClickableArea: FrameLayout by lazy { itemView.findViewById<FrameLayout>(R.id.class_component_clickable_area) }
    /**
     * Shown only in the reserved branch, when the reservation is not the user's confirmed one and
     * is not checked in.
     */
    val guestCheckInTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.guest_check_in_text) }

    /**
     * previous is never read; the whole layout is derived from current, and the later steps rely
     * on the order below: booking scrim, then cancelled, then class state.
     */
    override fun bind(previous: ClassComponent?, current: ClassComponent) {
        logTrace{ "Current Scheduled Class -> ${current.scheduledClass}" }
        val thisClass = current.scheduledClass
        val classEntity = thisClass.classEntity
        val locationName = thisClass.location?.name

        // Both are null for an empty list and getOrNull(1) is null for a one-instructor class,
        // which hides the matching name views below.
        val instructor1 = thisClass.instructors.firstOrNull()
        val instructor2 = thisClass.instructors.getOrNull(1)

        // Use the first instructor that has a thumbnail, else the theme's default thumbnail.
        val instructor1ImageUrl = (thisClass.instructors.firstOrNull { !it.thumbnailUrl.isNullOrEmpty() })?.thumbnailUrl
                                  ?: themePersistence.darkMark

        // Only instructors that have a thumbnail are considered for the images.
        val filteredInstructors = thisClass.instructors
            .filter {
                logVerbose { "filter: Instructor=$it"}
                !it.thumbnailUrl.isNullOrEmpty() }

        // Pick off the 2nd instructor image (thumbnailUrl).
        val instructor2ImageUrl = filteredInstructors.getOrNull(1)?.thumbnailUrl

        // May be null, in which case the duration text is cleared rather than left from an earlier
        // bind.
        val classType = thisClass.classType

        // this. is needed because the local val locationName shadows the TextView property of the
        // same name.
        this.locationName.text = locationName
        className.text = classEntity.name
        // A null start time sets null text, so a recycled row does not keep the previous class's
        // time.
        startTime.text = classEntity.startTime?.let { it.localizedShortTime() }

        // First instructor's name; the image is the first instructor thumbnail found,
        // else the default image.
        instructorName.text = instructor1?.name
        // Only null hides the name; an empty name keeps the view visible but blank.
        instructorName.visibility = if (instructor1?.name != null) View.VISIBLE else View.GONE
        // Null here only when no instructor has a thumbnail and the theme's darkMark is also null,
        // because of the Elvis fallback above.
        if (instructor1ImageUrl != null) {
            logVerbose { "instructorImage.loadImage($instructor1ImageUrl, picassoWrapper)" }
            instructorImage.loadImage(instructor1ImageUrl, picassoWrapper)
        }
        else {
            // No URL to use as a default image: make sure any existing image is cleared.
            logVerbose { "instructorImage.clearImage(picassoWrapper)" }
            instructorImage.clearImage(picassoWrapper)
        }

        // 2nd instructor image, shown only if a second instructor thumbnail was found.
        if (instructor2ImageUrl != null) {
            logVerbose { "instructorImage2.loadImage($instructor2ImageUrl, picassoWrapper)" }
            instructorImage2.loadImage(instructor2ImageUrl, picassoWrapper)
            // GONE rather than INVISIBLE in the else branch, so a single-instructor row collapses
            // the second avatar slot.
            instructorImage2.visibility = View.VISIBLE
        }
        else {
            logVerbose { "instructorImage2.clearImage(picassoWrapper)" }
            instructorImage2.clearImage(picassoWrapper)
            instructorImage2.visibility = View.GONE
        }

        // Instructor 2 name
        instructorName2.text = instructor2?.name
        instructorName2.visibility = if (instructor2?.name != null) View.VISIBLE else View.GONE
        studioName.text = classEntity.classroomName
        duration.text = classType?.durationFormatted

        // Both conditions must hold. For example, availableSpotCount 3 and capacity 20 are passed
        // as the two format arguments of spot_availability in that order.
        if (classEntity.isRemainingSpotCountPublic && current.showSpots) {
            spotsOpen.visibility = View.VISIBLE
            spotsOpen.text = spotsOpen.context.getString(R.string.spot_availability,
                    classEntity.availableSpotCount, classEntity.capacity)
        } else {
            spotsOpen.visibility = View.GONE
        }

        // showDate lets the list decide per row whether the full date is repeated; when shown, a
        // null start date gives blank text.
        if (current.showDate) {
            classDate.visibility = View.VISIBLE
            classDate.text = classEntity.startDate?.let { it.localizedFullDate() }
        } else {
            classDate.visibility = View.GONE
        }

        val bookingStartTime = classEntity.bookingStartDatetime
        // Booking counts as not yet open when the start time is now or later (isBeforeNow is
        // false); a null start counts as open. In that case the scrim covers the row and hides the
        // spot count even if the step above showed it.
        if (bookingStartTime != null && !bookingStartTime.isBeforeNow()) {
            disabledScrim.visibility = View.VISIBLE
            disabledScrim.setOnClickListener { onDisabledScrimClick(it) }
            spotsOpen.visibility = View.GONE
        } else {
            disabledScrim.visibility = View.GONE
            // Clearing the listener matters because the holder may have been bound to a closed or
            // cancelled class before.
            disabledScrim.setOnClickListener(null)
        }

        // Runs after the booking-window check so that the cancelled text, scrim and listener win
        // over it. The early return skips all state handling, so the check-in button and guest
        // text are hidden here before returning.
        if (classEntity.isCancelled == true) {
            spotsOpen.visibility = View.VISIBLE
            spotsOpen.text = spotsOpen.context.getString(R.string.class_cancelled)
            // This scrim sends Expand when tapped, while the booking-window scrim sends Collapse.
            disabledScrim.visibility = View.VISIBLE
            disabledScrim.setOnClickListener { onCancelledScrimClick(it) }
            reserveButton.visibility = View.GONE
            checkInButton.visibility = View.GONE
            guestCheckInTextView.visibility = View.GONE
            return
        }
        // Baseline for the state branches: reserve visible, check-in and guest text hidden,
        // undoing what a cancelled or checked-in bind may have left. Each branch then turns on
        // only what it needs.
        reserveButton.visibility = View.VISIBLE
        guestCheckInTextView.visibility = View.GONE
        checkInButton.visibility = View.GONE
        // isGuestReservedAllowed is true only when the component carries no reservationId of its
        // own.
        val classState = thisClass.getClassState(isGuestReservedAllowed = current.reservationId == null)
        when(classState){
            ClassState.WAITLISTED -> {
                logVerbose {"WAITLISTED"}
                // Prefers the component's reservation and falls back to the user's own reservation
                // on the class.
                val reservationId = current.reservationId ?: thisClass.classEntity.userReservationId
                // The gray "waitlisted" label is used when the ids match or the component gives
                // none. For example, a component id r2 against a userReservationId r1 shows the
                // accent guest_reserved label instead.
                if (current.reservationId == classEntity.userReservationId || current.reservationId == null) {
                    reserveButton.setButtonStyleFilled(ButtonColor.GRAY)
                    reserveButton.text = reserveButton.context.getString(R.string.waitlisted)
                } else {
                    reserveButton.setButtonStyleFilled(ButtonColor.ACCENT)
                    reserveButton.text = reserveButton.context.getString(R.string.guest_reserved)
                }
                // Listeners are attached only when some reservation id is known.
                reservationId?.let { id ->
                    reserveButton.setOnClickListener { onReserveButtonWaitlistClick(id, it) }
                    classComponentClickableArea.setOnClickListener { onClassComponentWaitlistClick(id, it) }
                }

            }
            ClassState.RESERVED, ClassState.GUEST_RESERVED -> {
                logVerbose{"FIXME: RESERVED, GUEST_RESERVED" }
                // Current time is read once, so the geo window check uses a single instant for
                // this bind.
                val now = DateTime.now()
                val clickable = thisClass.isWithinGeoCheckIn(now, current.reservationType)

                // Both status and type are upper-cased with the device locale before being
                // compared with fixed labels; a null value compares as false.
                val reservationStatusCheckin = current.reservationStatus?.toUpperCase(Locale.getDefault()) == "CHECK IN"
                val isReservationTypeStandBy = current.reservationType?.toUpperCase(Locale.getDefault()) == "STANDBY"
                // The let block ends with a setOnClickListener call, which returns Unit, so the
                // run fallback below executes only when reservationId is null.
                current.reservationId?.let { reservationId ->
                    if(isReservationTypeStandBy  || (!clickable && !reservationStatusCheckin)) {
                        // Show the reservation button - no check-in is available
                        checkInButton.visibility = View.GONE
                        // Standby reservations, and reservations outside the check-in window that
                        // are not checked in, keep the reserve button. Its text comes from the
                        // layout format, both reservation ids and the spot name.
                        reserveButton.text = classComponentUtil.getReservedText(classEntity.layoutFormat, reservationId, classEntity.userReservationId, current.spotName)
                        reserveButton.setButtonStyleFilled(ButtonColor.ACCENT)
                        reserveButton.setOnClickListener { onReservationDetailsClick(reservationId, it) }
                    }
                    else {
                        // The block runs only when isMyConfirmedReservation is non-null; true and
                        // false pick the two layouts below.
                        current.isMyConfirmedReservation?.let { isLeaseReservation ->
                            // Hide Reserve Button
                            reserveButton.visibility = View.GONE

                            // For the user's own confirmed reservation, the button is filled when
                            // already checked in and gets no new listener. When not yet checked
                            // in, it is outlined and tappable to start check-in.
                            if( isLeaseReservation ) {
                                // Show Check-In Button
                                if ( reservationStatusCheckin ) {
                                    checkInButton.setButtonStyleFilled(ButtonColor.ACCENT)
                                    checkInButton.text = classComponentUtil.getCheckInText(classEntity.layoutFormat, current.spotName, true)
                                }
                                else {
                                    checkInButton.setButtonStyleOutlined(ButtonColor.ACCENT)
                                    checkInButton.text = classComponentUtil.getCheckInText(classEntity.layoutFormat, current.spotName, false)
                                    // Captures current, so the check-in uses the component as it
                                    // was at bind time.
                                    checkInButton.setOnClickListener { onCheckInClick(reservationId, current, it) }
                                }
                                checkInButton.visibility = View.VISIBLE
                            }
                            else {
                                // For other reservations only the checked-in state shows a button;
                                // otherwise the guest text replaces all buttons.
                                if ( reservationStatusCheckin ) {
                                    checkInButton.setButtonStyleFilled(ButtonColor.ACCENT)
                                    checkInButton.text = classComponentUtil.getCheckInText(classEntity.layoutFormat, current.spotName, true)
                                    checkInButton.visibility = View.VISIBLE
                                }
                                else {
                                    reserveButton.visibility = View.GONE
                                    guestCheckInTextView.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    // Whatever the buttons show, the row body opens the reservation details for
                    // this reservationId.
                    classComponentClickableArea.setOnClickListener{ onClassComponentReservationClick(reservationId, it) }
                } ?: run {
                    logVerbose { "current.reservationId is null, check for classEntity userReservationId"  }
                    // Used when the component has no reservation id; if the class has no
                    // userReservationId either, no button text or listener is changed here.
                    classEntity.userReservationId?.let {
                        // Hide Check-In CTA
                        checkInButton.visibility = View.GONE

                        reserveButton.setButtonStyleFilled(ButtonColor.ACCENT)
                        reserveButton.text = reserveButton.context.getString(R.string.reserved)
                        // The handlers read userReservationId from the entity again at click time;
                        // this listener is attached only when it was non-null.
                        reserveButton.setOnClickListener { onReserveButtonReservedClick(classEntity, it) }
                        classComponentClickableArea.setOnClickListener { onClassComponentReservedClick(classEntity, it) }
                    }
                }
            }
            // The row body goes through reserveClass with defaults, which opens the full reserve
            // flow, while the button opens the waitlist modal directly.
            ClassState.WAITLIST_ONLY -> {
                logVerbose { "WAITLIST_ONLY" }
                reserveButton.setButtonStyleOutlined(ButtonColor.GRAY)
                reserveButton.text = reserveButton.context.getString(R.string.waitlist_only)
                classComponentClickableArea.setOnClickListener { onClassComponentQuickReserveClick(classEntity, it) }
                reserveButton.setOnClickListener { onWaitlistOnlyClick(thisClass, it) }
            }
            // The button is disabled and its listener removed, so taps on the row body or item
            // view only explain why booking is not possible.
            ClassState.WAITLIST_FULL -> {
                logVerbose { "WAITLIST_FULL" }
                reserveButton.setButtonStyleDisabled()
                reserveButton.text = reserveButton.context.getString(R.string.waitlist_full)
                reserveButton.setOnClickListener(null)
                // The full states attach the alert to the whole item view and to the
                // clickable area. The item view listener is never cleared in the other branches, so it
                // stays on this holder after rebinding.
                itemView.setOnClickListener { onWaitlistFullClick(it)}
                classComponentClickableArea.setOnClickListener { onWaitlistFullClick(it) }
            }
            ClassState.CLASS_FULL -> {
                logVerbose { "CLASS_FULL" }
                reserveButton.setButtonStyleDisabled()
                reserveButton.text = reserveButton.context.getString(R.string.class_full)
                reserveButton.setOnClickListener(null)
                itemView.setOnClickListener { onClassFullClick(it)}
                classComponentClickableArea.setOnClickListener { onClassFullClick(it) }
            }
            // The button starts a quick reservation, while the row body opens the class details
            // flow; both go through reserveClass with different flags.
            ClassState.RESERVE -> {
                logVerbose { "RESERVE" }
                reserveButton.setButtonStyleOutlined(ButtonColor.ACCENT)
                reserveButton.text = reserveButton.context.getString(R.string.reserve)
                reserveButton.setOnClickListener { onReserveClick(classEntity, it)}
                classComponentClickableArea.setOnClickListener{  onClassComponentReserveClick(classEntity, it)}
            }
            else -> {
            }
        }
    }

    /**
     * Uses the check-in button's context rather than the tapped view. Progress, results and
     * activity events are reported through the three senders passed in, not returned here.
     */
    private fun onCheckInClick(reservationId: String, current: ClassComponent, view: View) {
        logVerbose {"CLICK: Check In button (CHECK IN)" }

        val context = checkInButton.context
        GeoCheckInManager.performCheckIn(context, reservationId, current.scheduledClass,
            userSettings, geoCheckInEventSender, loadingEventSender, activityEventSender,
            mixpanelAPIWrapper, isUpcomingReservation = current.isUpcomingReservation)
    }

    /**
     * Same destination as the row-body handler below; the two are kept apart only by their log
     * text.
     */
    private fun onReservationDetailsClick(reservationId: String, view: View) {
        logVerbose {"CLICK: reserveButton - navigator.navigateTo(ReservationDetailsActivity($reservationId))"}
        navigator.navigateTo(ReservationDetailsActivity::class.java, reservationId)
    }

    private fun onClassComponentReservationClick(reservationId: String, view: View) {
        logVerbose {"CLICK: classComponentClickableArea - navigator.navigateTo(ReservationDetailsActivity($reservationId))"}
        navigator.navigateTo(ReservationDetailsActivity::class.java, reservationId)
    }

    /**
     * Shows the details fragment inside the current navigation stack, unlike the reserved handlers
     * above, which start ReservationDetailsActivity.
     */
    private fun onReserveButtonReservedClick(classEntity: ClassEntity, view: View) {
        logVerbose { "CLICK: reserveButton - navigator.push(ReservationDetailsFragment(${classEntity.userReservationId}))"}
        navigator.show(ReservationDetailsFragment.newInstance(classEntity.userReservationId!!))
    }

    private fun onClassComponentReservedClick(classEntity: ClassEntity, view: View) {
        logVerbose { "CLICK: classComponentClickableArea - navigator.push(ReservationDetailsFragment(${classEntity.userReservationId}))"}
        navigator.show(ReservationDetailsFragment.newInstance(classEntity.userReservationId!!))
    }

    /**
     * Calls with default flags, so reserveClass takes its class-details path.
     */
    private fun onClassComponentQuickReserveClick(classEntity: ClassEntity, view: View) {
        logVerbose { "CLICK: classComponentClickableArea"}
        reserveClass(classEntity.id)
    }

    /**
     * Sends the RESERVE_CLASS tracking event and records the quick-waitlist tap before opening the
     * modal. On success, the modal's callback pushes the confirmation screen with true as its
     * second argument.
     */
    private fun onWaitlistOnlyClick(scheduledClass: ScheduledClass, view: View) {
        logVerbose { "CLICK: waitlist button"}
        componentEventSender.send(SectionEvent.TrackClick(AnalyticsEvent.RESERVE_CLASS))
        eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_QUICK_WAITLIST_TAPPED)
        navigator.showModal(ReserveModalFragment.newInstance(scheduledClass.classEntity.id, type = ReservationType.WAITLIST,
                onReserved = { reservation ->
                    logVerbose { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation))"}
                    navigator.show(ReserveConfirmationFragment.newInstance(reservation, true))
                })
        )
    }

    /**
     * Shows an informational alert with only an OK action; no navigation or booking happens.
     */
    private fun onWaitlistFullClick(view: View) {
        logVerbose { "CLICK: itemView - alertManager.alert(Waitlist Full)"}
        alertManager.showAlert(
                title = itemView.context.getString(R.string.waitlist_full),
                message = itemView.context.getString(R.string.waitlist_full_msg),
                affirmText = itemView.context.getString(android.R.string.ok)
        )
    }

    /**
     * Shows the class-full alert with only an OK action, matching the waitlist-full case.
     */
    private fun onClassFullClick(view: View) {
        logVerbose { "CLICK: itemView - alertManager.alert(Class Full)"}
        alertManager.showAlert(
                title = itemView.context.getString(R.string.class_full),
                message = itemView.context.getString(R.string.class_full_msg),
                affirmText = itemView.context.getString(android.R.string.ok)
        )
    }

    /**
     * Passes dismiss = true, so reserveClass takes a quick path: the spot map for PAS layouts, the
     * STANDARD reserve modal for any other format.
     */
    private fun onReserveClick(classEntity: ClassEntity, view: View) {
        logVerbose { "CLICK: reserveButton"}
        componentEventSender.send(SectionEvent.TrackClick(AnalyticsEvent.RESERVE_CLASS))
        reserveClass(classEntity.id, true, isPas = classEntity.layoutFormat == LayoutFormat.PAS)
    }

    /**
     * Default flags here send the user to the reserve flow activity rather than a quick
     * reservation.
     */
    private fun onClassComponentReserveClick(classEntity: ClassEntity, view: View) {
        logVerbose { "CLICK: classComponentClickableArea"}
        reserveClass(classEntity.id)
    }

    /**
     * Records a cell tap and sends Collapse for a class whose booking window has not opened.
     */
    private fun onDisabledScrimClick(view: View) {
        logVerbose { "CLICK: disabledScrim"}
        eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_CELL_TAPPED)
        logVerbose { "postEvent ClassComponentEvent.ClosedClassTapped"}
        componentEventSender.send(SectionEvent.Collapse)
    }

    /**
     * Records the same cell-tap action as the booking scrim, but sends Expand.
     */
    private fun onCancelledScrimClick(view: View) {
        logVerbose { "CLICK: disabledScrim"}
        eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_CELL_TAPPED)
        logVerbose { "postEvent ClassComponentEvent.CancelledClassTapped"}
        componentEventSender.send(SectionEvent.Expand)
    }

    /**
     * Used only from the WAITLISTED branch, with the component's or user's reservation id chosen
     * at bind time.
     */
    private fun onReserveButtonWaitlistClick(reservationId: String, view: View) {
        logVerbose { "CLICK: reserveButton - navigator.push(ReservationDetailsFragment($reservationId))"}
        navigator.show(ReservationDetailsFragment.newInstance(reservationId))
    }

    private fun onClassComponentWaitlistClick(reservationId: String, view: View) {
        logVerbose { "CLICK: classComponentClickableArea - navigator.push(ReservationDetailsFragment($reservationId))"}
        navigator.show(ReservationDetailsFragment.newInstance(reservationId))
    }

    /**
     * Picks one of three paths from the flags. dismiss true with isPas false opens the STANDARD
     * reserve modal. dismiss true with isPas true pushes the spot map for the user, not a guest.
     * dismiss false opens ReserveFlowActivity whatever isPas is. For example, tapping Reserve on a
     * PAS class gives (true, true), so the spot map opens.
     */
    private fun reserveClass(classEntityId: String, dismiss: Boolean = false, isPas: Boolean = false) {
        logTrace{"classEntityId=$classEntityId, quickReserve=$dismiss"}
        if(dismiss && !isPas) {
            logVerbose { "got QUICK RESERVATION for FCFS class"}
            eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_QUICK_RESERVE_TAPPED)
            navigator.showModal(ReserveModalFragment.newInstance(classEntityId, type = ReservationType.STANDARD,
                onReserved = { reservation ->
                    logVerbose { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation, quickReservation=true))"}
                    navigator.show(ReserveConfirmationFragment.newInstance(reservation, true))
                })
            )
        } else {
            if(dismiss && isPas) {
                logVerbose { "got QUICK RESERVATION for PAS class"}
                eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_QUICK_RESERVE_TAPPED)
                navigator.show(SpotMapFragment.newInstance(classEntityId, isForGuest = false, quickReserve = true))
            } else {
                logVerbose { "Class Card tapped, first show the Class Details"}
                // Only the full-flow path records the class id as analytics data and sends
                // VIEW_CLASS_DETAILS tracking.
                eventAnalytics.userTapped(UserAction.SCHEDULE_RESERVE_TAPPED, AnalyticsData("class_id", classEntityId))
                componentEventSender.send(SectionEvent.TrackClick(AnalyticsEvent.VIEW_CLASS_DETAILS))
                logVerbose { "start ReserveFlowActivity - navigator.navigateTo(ReserveFlowActivity)"}
                // Started with a fixed request code, so the result returns to whatever component
                // handles that code.
                navigator.navigateTo(ReserveFlowActivity::class.java, classEntityId, requestCode = 1203)
            }
        }
    }

}
