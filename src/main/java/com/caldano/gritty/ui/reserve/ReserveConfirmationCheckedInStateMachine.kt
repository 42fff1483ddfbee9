/*
 * Drives the screen shown after a reservation is checked in: it turns account orders and suggested
 * add-on products into a list of UI components and reports each screen state through the
 * ReserveListener callback. The init block starts two collectors at construction. One turns
 * AddonsFlowSucceeded activity events into a Message state. The other routes row-label taps to
 * navigation, analytics or alerts. submitAction(Init) must run first, because it sets the shared
 * lateinit reservation that the tap handlers and BookAnother read; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.caldano.gritty.ui.reserve

import android.app.Activity
import android.content.res.Resources
import analytics.AnalyticsData
import analytics.AnalyticsTracker
import analytics.UserAction
import api.interceptor.ApiStates.mergeApiStates
import app.adapter.Component
import app.checkout.PurchasePage
import app.ui.AddonsFlowSucceeded
import app.ui.AlertDisplay
import app.ui.FlowSource
import app.ui.MessageSource
import app.ui.NamedBase
import app.ui.ReservationComponentBuilder
import app.components.ClassCancellationPolicyComponent
import app.components.PrimaryClassDetailsComponent
import app.core.DispatcherProvider
import app.display.isClassFull
import app.display.isWaitlistFull
import app.display.spotLabel
import torratro.TorraTroFragment
import app.repository.AccountRepository
import app.repository.AddonProductRepository
import schedule.ReserveListener
import app.spacers.Divider
import app.spacers.Padding
import app.tabs.ThemeStore
import app.tracing.Logger
import app.components2.BackgroundColorId
import app.components2.Icon
import app.components2.InstructorItem
import app.components2.RowLabelComponent
import app.components2.RowLabelEventRelay
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The State Machine that manages the Reservation Confirmation Checked In states
 */
class ReserveConfirmationCheckedInStateMachine(
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: AnalyticsTracker,
    private val stateCallback: ReserveListener,
    private val resources: Resources,
    private val alertManager: AlertDisplay,
    private val navigator: Navigator,
    private val activityEventReceiver: FlowSource<NamedBase>,
    private val rowSelectedEventReceiver: MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>,
    private val themePersistence: ThemeStore,
    private val accountRepository: AccountRepository,
    private val addonProductRepository: AddonProductRepository
) {

    /**
     * Set only by the Init action, and read by the row-tap collector, by buildComponents' callers
     * and by BookAnother; a later Init replaces it for all of them.
     */
    lateinit var reservation: Reservation
    /**
     * Holds the collection of the combined orders and products flows, so a repeated Init can
     * cancel the previous load before starting a new one.
     */
    private var stateJob: Job? = null
    private val componentBuilder = ReservationComponentBuilder(resources)

    /**
     * Both collectors are launched in coroutineScope and live as long as that scope; nothing in
     * this class cancels them.
     */
    init {
        Logger.logInit()
        // Every other activity event is dropped here, so only a successful add-ons flow produces a
        // Message state, carrying that event's name.
        activityEventReceiver.flow.filter {
            Logger.logVerbose { "filter: ActivityEvent=$it" }
            it is AddonsFlowSucceeded
        }.onEach {
            Logger.logVerbose { "onEach: stateCallback.state = ReserveConfirmationCheckedInState.Message(${it.name})" }
            stateCallback.onReserve(ReserveConfirmationCheckedInState.Message(it.name))
        }.launchIn(coroutineScope)
        // Each tap event is matched on its id against the row-label constants in the companion; an
        // unmatched id does nothing. The onEach runs upstream of flowOn, so these handlers execute
        // on the default dispatcher.
        rowSelectedEventReceiver.flow.onEach {event ->
            Logger.logVerbose { "onEach: $event" }
            when (event.id) {
                NO_PRIOR_ADD_ONS_ROW_LABEL_ID -> {
                    Logger.logVerbose { "NO_PRIOR_ADD_ONS_ROW_LABEL_ID - navigator.startBuyFlowAt(BuyFlowPage.AddOnsPage(${reservation.id}, ${reservation.scheduledClass.location!!.id}))" }
                    // Both add-on branches need the scheduled class's location, and the non-null
                    // assertion throws if it is missing.
                    navigator.showNotice(PurchasePage.AddOnsPage(reservation.id, reservation.scheduledClass.location!!.id))
                }
                WITH_PRIOR_ADD_ONS_ROW_LABEL_ID -> {
                    Logger.logVerbose { "WITH_PRIOR_ADD_ONS_ROW_LABEL_ID" }
                    eventAnalytics.userTapped(UserAction.RESERVATION_SUCCESS_VIEW_ADDONS_TAPPED, AnalyticsData("reservation_id", reservation.id))
                    Logger.logVerbose { "navigator.push(TorraTroFragment(${reservation.id}, ${reservation.scheduledClass.location!!.id})" }
                    // Unlike the branch above, this one records an analytics tap before pushing
                    // the fragment, with the reservation id as its data.
                    navigator.push(TorraTroFragment.newInstance(reservation.id, reservation.scheduledClass.location!!.id))
                }
                BOOK_A_GUEST_ROW_LABEL_ID -> {
                    Logger.logVerbose { "BOOK_A_GUEST_ROW_LABEL_ID" }
                    eventAnalytics.userTapped(UserAction.RESERVATION_SUCCESS_BOOK_GUEST_TAPPED, AnalyticsData("reservation_id", reservation.id))
                    // The class-full check comes before the waitlist check, so a class that is
                    // full with a full waitlist shows only the class-full alert; neither alert
                    // opens a booking screen.
                    if (reservation.scheduledClass.isClassFull()) {
                        alertManager.showAlert(
                            resources.getString(R.string.class_full),
                            resources.getString(R.string.class_full_msg),
                            resources.getString(R.string.okay)
                        )
                    }
                    else if (reservation.scheduledClass.isWaitlistFull()) {
                        alertManager.showAlert(
                            resources.getString(R.string.waitlist_full),
                            resources.getString(R.string.waitlist_full_msg),
                            resources.getString(R.string.okay)
                        )
                    }
                    else {
                        // The layout format picks the guest-booking screen. FCFS and OTHER open
                        // ReserveModalFragment with isAddingGuest = true, PAS pushes
                        // SpotMapFragment with isForGuest = true, and any other format leaves the
                        // screen as it is, after the tap has still been logged to analytics.
                        when (reservation.scheduledClass.classEntity.layoutFormat) {
                            LayoutFormat.FCFS,
                            LayoutFormat.OTHER -> {
                                Logger.logVerbose { "LayoutFormat.FCFS, LayoutFormat.OTHER - guest navigator.show(ReserveModalFragment(${reservation.scheduledClass.classEntity.id}, true))" }
                                navigator.show(
                                    ReserveModalFragment.newInstance(
                                        classId = reservation.scheduledClass.classEntity.id,
                                        isAddingGuest = true
                                    )
                                )
                            }
                            LayoutFormat.PAS -> {
                                Logger.logVerbose { "LayoutFormat.PAS - guest navigator.push(SpotMapFragment(SpotMapFragment(${reservation.scheduledClass.classEntity.id}, true)))" }
                                navigator.push(
                                    SpotMapFragment.newInstance(
                                        classId = reservation.scheduledClass.classEntity.id,
                                        isForGuest = true
                                    )
                                )
                            }
                            else -> {
                                // no-op
                            }
                        }
                    }
                }
            }
        }.flowOn(dispatcher.defaultDispatcher).launchIn(coroutineScope)
    }

    /**
     * Assembles components in display order: a header coloured from the theme store, class details
     * with the spot label, a padding row, the book-a-guest row and its subtitle, the add-on rows
     * built from orders, suggested add-ons when sections exist, and finally the
     * cancellation-policy block when the class overrides late cancel. For example, with orders and
     * sections both null and no override, the list is the five fixed items followed by whatever
     * buildAddOnsComponents(null) returns.
     */
    private fun buildComponents(reservation: Reservation, orders: List<Order>?, productSections: List<ProductSection>?): List<Component> {
        Logger.logEnter()
        // The header and class-details items are always first; everything after them is appended
        // to this same list.
        val components = mutableListOf<Component>().apply {
            add(
                InstructorItem(
                    id = RESERVATION_HEADER_TEXT_VIEW_ID,
                    content = resources.getString(R.string.check_in_success_title2),
                    textStyle = R.style.Header1,
                    backgroundColorId = BackgroundColorId.ImageSource(
                        themePersistence.getPrimaryColor()
                    ),
                    textColorId = BackgroundColorId.ImageSource(
                        themePersistence.getPrimaryForegroundColor()
                    )
                )
            )
            add(
                PrimaryClassDetailsComponent(
                    scheduledClass = reservation.scheduledClass,
                    spotInfo = reservation.spotLabel(resources)
                )
            )
        }

        // This padding and the two rows below share the space_gray background, so the guest
        // section reads as one block; the row id must stay BOOK_A_GUEST_ROW_LABEL_ID for taps to
        // reach the guest branch in init.
        components.add(Padding(BOOK_GUEST_TOP_PADDING_COMPONENT_ID, 8, BackgroundColorId.ResourceColor(R.color.space_gray)))
        components.add(
            RowLabelComponent(
                id = BOOK_A_GUEST_ROW_LABEL_ID,
                label = resources.getString(R.string.book_a_guest),
                icon = Icon(
                    iconId = R.drawable.ic_chevron
                ),
                backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
                verticalPadding = 8,
            )
        )
        components.add(
            InstructorItem(
                id = BOOK_A_GUEST_SUB_TITLE_ID,
                content = resources.getString(R.string.book_another_person_subtitle),
                textColorId = BackgroundColorId.ResourceColor(R.color.secondary_gray),
                backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
            )
        )
        // Always called, even when orders is null, so how the add-on rows look without orders is
        // decided inside the component builder.
        components.addAll(componentBuilder.buildAddOnsComponents(orders))
        // A null or empty section list skips suggested add-ons entirely rather than passing an
        // empty list to the builder.
        if (productSections != null && productSections.isNotEmpty()) {
            components.addAll(componentBuilder.buildSuggestedAddOns(reservation, productSections))
        }

        // Late cancellation policy
        if (reservation.scheduledClass.classEntity.isLateCancelOverridden) {
            components.add(
                Divider(
                    id = CLASS_CANCELLATION_DETAIL_DIVIDER_ID,
                    height = 1,
                    startMargin = 16,
                    endMargin = 16,
                    backgroundColorId = BackgroundColorId.ResourceColor(R.color.divider_gray)
                )
            )
            components.add(
                Padding(
                    id = CLASS_CANCELLATION_DETAIL_TOP_PADDING_ID,
                    height = 8,
                )
            )
            components.add(
                ClassCancellationPolicyComponent(
                    id = CLASS_CANCELLATION_POLICY_DETAIL_ID
                )
            )
            components.add(
                Padding(
                    id = CLASS_CANCELLATION_POLICY_DETAIL_SPACER_ID,
                    height = 16,
                    backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)
                )
            )
        }
        Logger.logVerbose {
            "components=$components"
        }
        return components
    }

    /**
     * Init stores the reservation and starts loading; BookAnother logs the tap and leaves the
     * screen.
     */
    fun submitAction(action: ReserveConfirmationCheckedInAction) {
        Logger.logEnter()
        when (action) {
            is ReserveConfirmationCheckedInAction.Init -> {
                Logger.logVerbose { "ReserveConfirmationCheckedInAction.Init reservation=${action.reservation}" }
                reservation = action.reservation
                // Cancelling first means only one load updates the listener at a time, even when
                // Init is submitted again.
                stateJob?.cancel()
                // combine emits nothing until both repository flows have emitted at least once,
                // and after that it emits again whenever either one does, so the listener can see
                // several Loading and ComponentsUpdated states for one Init.
                stateJob = combine(
                    accountRepository.fetchOrders(
                        reservationId = reservation.id,
                        pageSize = 10
                    ),
                    addonProductRepository.getSectionedProducts()
                ) { ordersApiState, productsApiState ->
                    Logger.logVerbose { "combine/transform orders=$ordersApiState, addons=$productsApiState" }
                    // The two states are folded into one, and that single value decides the branch
                    // below, while the separate ordersApiState and productsApiState are still used
                    // for their models.
                    val state = mergeApiStates(
                        listOf(
                            ordersApiState,
                            productsApiState
                        )
                    )
                    // Loading only reports Loading. Success and Error both send ComponentsUpdated
                    // followed by HideLoading, in that order, so the list is replaced before the
                    // loading indicator is hidden.
                    when (state) {
                        is ApiState.Loading -> {
                            Logger.logVerbose { "ApiState.Loading" }
                            stateCallback.onReserve(ReserveConfirmationCheckedInState.Loading)
                        }
                        is ApiState.Success -> {
                            Logger.logVerbose { "ApiState.Success" }
                            // Orders reach the builder only when the reservation has add-ons
                            // available, taken from the second element of the orders model;
                            // otherwise null is passed. Product sections are passed whenever that
                            // model exists.
                            stateCallback.onReserve(
                                ReserveConfirmationCheckedInState.ComponentsUpdated(
                                    buildComponents(
                                        reservation,
                                        if (reservation.areAddonsAvailable) ordersApiState.model?.second else null,
                                        productSections = productsApiState.model
                                    )
                                )
                            )
                            // Sent after the components, matching the error branch, so the
                            // listener always gets the new list before the indicator goes away.
                            stateCallback.onReserve(ReserveConfirmationCheckedInState.HideLoading)
                        }
                        is ApiState.Error -> {
                            Logger.logVerbose { "ApiState.Error" }
                            // On error the page still renders the header, class details and guest
                            // rows, just without orders or suggested add-ons; HideLoading follows
                            // the components as on the success path.
                            stateCallback.onReserve(
                                ReserveConfirmationCheckedInState.ComponentsUpdated(
                                    buildComponents(reservation, null, null)
                                )
                            )
                            stateCallback.onReserve(ReserveConfirmationCheckedInState.HideLoading)
                        }
                    }
                }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
            }
            // Reads reservation.id for the analytics data, so Init must already have run.
            ReserveConfirmationCheckedInAction.BookAnother -> {
                Logger.logVerbose { "ReserveConfirmationCheckedInAction.BookAnother" }
                eventAnalytics.userTapped(
                    UserAction.RESERVATION_SUCCESS_CHECKEDIN_BOOK_ANOTHER_TAPPED,
                    AnalyticsData(
                        "reservation_id",
                        reservation.id
                    )
                )
                Logger.logVerbose { "navigator.finishCurrent" }
                // Finishes the current screen with RESULT_OK, then opens ScheduleActivity; both
                // calls go through the navigator in that order.
                navigator.finishCurrent(Activity.RESULT_OK)
                navigator.navigateTo(ScheduleActivity::class.java)
            }
        }
    }

    /**
     * These ids are both the component ids set in buildComponents and the values the row-tap
     * handler in init compares against event.id; renaming one without the other stops its tap from
     * being handled.
     */
    companion object {
        private const val RESERVATION_HEADER_TEXT_VIEW_ID = "Reservation Header Title Id"
        private const val BOOK_A_GUEST_ROW_LABEL_ID = "Book A Guest Title"
        private const val BOOK_A_GUEST_SUB_TITLE_ID = "Book A Guest Sub Title Id"
        private const val NO_PRIOR_ADD_ONS_ROW_LABEL_ID = "NO Prior Add Ons Title"
        private const val WITH_PRIOR_ADD_ONS_ROW_LABEL_ID = "With Prior Add Ons Title"
        private const val BOOK_GUEST_TOP_PADDING_COMPONENT_ID = "Book Guest Top Padding Id"
        private const val CLASS_CANCELLATION_POLICY_DETAIL_ID = "Class cancellation policy"
        private const val CLASS_CANCELLATION_POLICY_DETAIL_SPACER_ID = "Class cancellation Spacer Id"
        private const val CLASS_CANCELLATION_DETAIL_TOP_PADDING_ID = "Class cancellation top padding"
        private const val CLASS_CANCELLATION_DETAIL_DIVIDER_ID = "Class Cancellation Detail Divider"
    }
}
