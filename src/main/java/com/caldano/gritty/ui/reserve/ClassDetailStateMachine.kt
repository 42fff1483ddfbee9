/*
 * Builds the class detail screen by joining one scheduled class with its payment options and
 * sending each resulting UI state to stateCallback.onActionSelected. A call to submit with Init
 * starts one combined flow: getClassById supplies the class, and paymentOptionsFlow reloads
 * payment options at start and after each BuyFlowSucceeded activity event. Each combined emission
 * sends the share state and the component list whenever the class model is present. The merged
 * ApiState then chooses between an Empty state, Closed plus a reservation button, or an error.
 * chooseReservationAction builds the button's label, caption and click action from the reservable
 * type and the payment options, and submitJob keeps only the latest collection running.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import app.adapter.Component
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import android.content.res.Resources
import schedule.ReserveActionListener
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.PaymentOptions
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ClassState2.ButtonState
import com.caldano.gritty.ui.reserve.ClassState2.ClassDataUpdated
import com.caldano.gritty.ui.reserve.ClassState2.ErrorState
import com.caldano.gritty.ui.reserve.ClassState2.ShareClassState
import com.caldano.homelifestyleclub.R
import app.components.ClassCancellationPolicyComponent
import app.components.ClassDescriptionComponent
import app.components.InstructorComponent
import app.components.StandardClassDetailsComponent
import app.components.StudioDetailsComponent
import app.core.AddressFormatter
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.repository.ClassRepository
import app.repository.TenantConfigStore
import app.spacers.Divider
import app.spacers.Padding
import app.display.getReservableType
import app.display.hasContactDetails
import app.display.toShareScheduledClass
import app.ui.ActivityEvent
import app.ui.BuyFlowSucceeded
import app.ui.FlowSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import api.interceptor.ApiStates.mergeApiStates
import app.tracing.Logger.log
import app.tracing.Logger.logEnter
import app.tracing.Logger.logInit

/**
 * Keeps generic constructor parameters such as FlowSource<ActivityEvent> free of Java wildcards in
 * the generated signature, so injection by exact type matches them.
 */
@JvmSuppressWildcards
class ClassDetailStateMachine @Inject constructor(
    private val classRepository: ClassRepository,
    private val stateCallback: ReserveActionListener,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val navigator: Navigator,
    private val coroutineScope: CoroutineScope,
    private val activityEventReceiver: FlowSource<ActivityEvent>,
    private val eventAnalytics: AnalyticsTracker,
    private val sharedPrefsRepository: TenantConfigStore,
    private val mixpanelAPIWrapper: MixpanelTracker
) {
    init {
        logInit()
    }

    /**
     * Job of the collection started by the latest Init. It is null before the first submit, and
     * submit cancels it before launching a replacement, so two pipelines never feed stateCallback
     * at once.
     */
    private var submitJob: Job? = null

    /**
     * Returns the ordered component list for the screen. The order is: details, divider,
     * instructors, padding, description, an optional cancellation block and an optional studio
     * block. For example, two instructors give Instructor, Instructor, Divider, while no
     * instructors leave out the instructor divider entirely.
     */
    private fun createComponentsState(sc: ScheduledClass): ClassDataUpdated {
        logEnter()

        val components = mutableListOf<Component>().apply {
            add(StandardClassDetailsComponent(sc))
            add(Divider("Class Detail Divider", 1, 16, 16))
            sc.instructors.forEachIndexed { index, instructor ->
                add(InstructorComponent(instructor))

                // Only the last instructor is followed by a divider, so the group gets a single
                // closing divider. With an empty list the loop body never runs.
                if (index == sc.instructors.lastIndex) {
                    add(Divider("Instructor Divider", 1, 16, 16))
                }
            }
            add(Padding("Class Description top padding", 8))
            add(
                ClassDescriptionComponent(
                    sc.classEntity.id,
                    sc.classType?.description.orEmpty()
                )
            )

            // The cancellation policy block appears only when the class's late-cancel setting is
            // overridden.
            if (sc.classEntity.isLateCancelOverridden) {
                add(Padding("Class Cancellation Divider Top Padding", 3))
                add(Divider("Class Cancellation Detail Divider", 1, 16, 16))
                add(Padding("Class cancellation top padding", 8))
                add(ClassCancellationPolicyComponent(id = "Class cancellation policy"))
            }

            // The studio block is added only when hasContactDetails returns true; a null location
            // skips it.
            if (sc.location?.hasContactDetails() == true) {
                add(Padding("Studio Detail Divider Top Padding", 5))
                add(Divider("Studio Detail Divider", 1, 16, 16))
                add(Padding("Studio Detail Divider Bottom Padding", 16))
                add(
                    StudioDetailsComponent(
                        sc.classEntity.id,
                        AddressFormatter.format(sc.location?.formattedAddress),
                        sc.location?.phoneNumber,
                        sc.location?.email
                    )
                )
            }
        }

        log { "components=$components" }
        return ClassDataUpdated(components)
    }

    /**
     * Yields a fresh payment-options load for each purchase success. Activity events other than
     * BuyFlowSucceeded are dropped by the filter. flatMapLatest cancels a load still in progress
     * when a newer event arrives, so only the newest load's states reach combine.
     */
    private fun paymentOptionsFlow(classId: String): Flow<ApiState<PaymentOptions>> {
        logEnter()
        return activityEventReceiver.flow
            .filter { event ->
                log { "filter: ActivityEvent=$event" }
                event is BuyFlowSucceeded
            }
            .onStart {
                // Emits a starting event so the payment options are loaded right away.
                log { "onStart: emit(BuyFlowSucceeded(\"No-Op-Message-To-Start-The-Flow\"))" }
                // combine emits nothing until each source has emitted once, so without this
                // starting value the screen would wait for a purchase. The value enters below the
                // filter and goes straight to flatMapLatest, which ignores the event's content and
                // uses only classId.
                BuyFlowSucceeded("No-Op-Message-To-Start-The-Flow").also { emit(it) }
            }
            .flatMapLatest { event ->
                log { "flatMapLatest: ActivityEvent=$event" }
                classRepository.getPaymentOptions(classId)
            }
    }

    /**
     * Picks the reservation button. A paid class with no guest or user payment options and an FCFS
     * layout gets a buy-and-reserve button. Every other case is decided by the reservable type.
     * Every path reports at least one state through stateCallback.
     */
    private fun chooseReservationAction(scheduledClass: ScheduledClass, options: PaymentOptions) {
        logEnter()
        // The check compares against false, so a null isFreeClass does not count as paid and falls
        // through to the else branch.
        if (scheduledClass.classEntity.isFreeClass == false &&
            options.guestPaymentOptions.isEmpty() &&
            options.userPaymentOptions.isEmpty() &&
            scheduledClass.classEntity.layoutFormat == LayoutFormat.FCFS
        ) {
            ButtonState.Visible(
                resources.getString(when (scheduledClass.getReservableType()) {
                    is ReservableType.FCFS.WaitList -> R.string.join_wait_list
                    is ReservableType.FCFS.Standby -> R.string.reserve_class
                    else -> R.string.reserve_class
                })
            ).apply {
                buttonAction = {
                    log { "CLICK: Buy & Reserve Class" }
                    if (scheduledClass.location != null) {
                        scheduledClass.getReservableType().run {
                            // Converts the reservable type into the ReservationType the modal
                            // needs. Any type that is not standby or wait list maps to STANDARD.
                            val type = when (this) {
                                is ReservableType.FCFS.Standby -> ReservationType.STANDBY
                                is ReservableType.FCFS.WaitList -> ReservationType.WAITLIST
                                else -> ReservationType.STANDARD
                            }
                            // The modal's callback receives the finished reservation, and the
                            // confirmation screen is then shown on top of it through
                            // navigator.show.
                            navigator.push(
                                ReserveModalFragment.newInstance(
                                    classId = scheduledClass.classEntity.id,
                                    type = type
                                ) { reservation ->
                                    log { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation))" }
                                    navigator.show(
                                        ReserveConfirmationFragment.newInstance(
                                            reservation
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }.also { stateCallback.onActionSelected(it) }
        } else {
            // Chosen when the class is free, has a payment option, or is not FCFS. Each reservable
            // type gets its own button or error below.
            when (val type = scheduledClass.getReservableType()) {
                is ReservableType.FCFS.Standard, is ReservableType.PAS.NonStandard.Standby -> {
                    log { "ReservableType.FCFS.Standard, ReservableType.PAS.NonStandard.Standby" }
                    // PAS standby gets the assigned-spot message and STANDBY. FCFS standard gets
                    // no message and STANDARD. Both then share the same reserve button and click
                    // action.
                    val (message, reservationType) = when (type) {
                        is ReservableType.PAS.NonStandard.Standby -> {
                            resources.getString(R.string.your_spot_assigned_in_class_msg) to ReservationType.STANDBY
                        }
                        else -> {
                            null to ReservationType.STANDARD
                        }
                    }
                    ButtonState.Visible(
                        resources.getString(R.string.reserve_class),
                        message
                    ).apply {
                        buttonAction = {
                            log { "CLICK: Reserve Class" }
                            mixpanelAPIWrapper.track(AnalyticsEvent.RESERVE_CLASS)
                            eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_DETAILS_RESERVE_TAPPED)
                            navigator.push(
                                ReserveModalFragment.newInstance(
                                    classId = scheduledClass.classEntity.id,
                                    type = reservationType
                                ) { reservation ->
                                    log { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation))" }
                                    navigator.show(
                                        ReserveConfirmationFragment.newInstance(
                                            reservation
                                        )
                                    )
                                }
                            )
                        }
                    }.also { stateCallback.onActionSelected(it) }
                }
                is ReservableType.FCFS.WaitList, is ReservableType.PAS.NonStandard.WaitList -> {
                    log { "ReservableType.FCFS.WaitList, ReservableType.PAS.NonStandard.WaitList" }
                    ButtonState.Visible(
                        resources.getString(R.string.join_wait_list),
                        scheduledClass.classEntity.waitListCount?.toInt()?.let {
                            when (it) {
                                1 -> resources.getString(R.string.wait_list_count_singular)
                                else -> resources.getString(R.string.wait_list_count_plural, it)
                            }
                        }
                    ).apply {
                        buttonAction = {
                            log { "CLICK: Join Waitlist" }
                            mixpanelAPIWrapper.track(AnalyticsEvent.RESERVE_CLASS)
                            eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_WAITLIST_TAPPED)
                            navigator.push(
                                ReserveModalFragment.newInstance(
                                    classId = scheduledClass.classEntity.id,
                                    type = ReservationType.WAITLIST
                                ) { reservation ->
                                    log { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation))" }
                                    navigator.show(
                                        ReserveConfirmationFragment.newInstance(
                                            reservation
                                        )
                                    )
                                }
                            )
                        }
                    }.also { stateCallback.onActionSelected(it) }
                }
                is ReservableType.PAS.NonStandard.StandbyAndWaitlist -> {
                    log { "ReservableType.PAS.NonStandard.StandbyAndWaitlist" }
                    // When only standby and wait list are open, the button opens the spot map
                    // instead of the reserve modal. The tap is tracked as a wait-list tap.
                    ButtonState.Visible(resources.getString(R.string.view_more_options),
                        caption = resources.getString(R.string.standby_waitlist_only_caption)
                    ).apply {
                        buttonAction = {
                            log { "CLICK: View More Options" }
                            eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_WAITLIST_TAPPED)
                            log { "create SpotMapFragment classId=${scheduledClass.classEntity.id}" }
                            navigator.show(
                                SpotMapFragment.newInstance(scheduledClass.classEntity.id, false)
                            )
                        }
                    }.also { stateCallback.onActionSelected(it) }
                }
                is ReservableType.NonReservable -> {
                    log { "ReservableType.NonReservable" }
                    // The error state is sent first and the hidden button second, so the screen
                    // shows the message and offers no action.
                    ErrorState(
                        resources.getString(R.string.unable_to_reserve_class_msg)
                    ).run { stateCallback.onActionSelected(this) }
                    ButtonState.Hidden
                        .run { stateCallback.onActionSelected(this) }
                }
                else -> {
                    // Every remaining reservable type leads to spot selection on the spot map.
                    log { "Pick Your Spot" }
                    ButtonState.Visible(
                        resources.getString(R.string.pick_your_spot)
                    ).apply {
                        buttonAction = {
                            log { "CLICK: Pick Your Spot" }
                            mixpanelAPIWrapper.track(AnalyticsEvent.RESERVE_CLASS)
                            eventAnalytics.userTapped(UserAction.SCHEDULE_CLASS_DETAILS_RESERVE_TAPPED)
                            log { "create SpotMapFragment classId=${scheduledClass.classEntity.id}" }
                            navigator.show(
                                SpotMapFragment.newInstance(scheduledClass.classEntity.id, false)
                            )
                        }
                    }.also { stateCallback.onActionSelected(it) }
                }
            }
        }
    }

    /**
     * Only the Init action is handled. Each call replaces any earlier pipeline, so calling it
     * again with another classId switches the screen to that class.
     */
    fun submit(action: ClassInitialization) {
        logEnter()
        when (action) {
            is ClassInitialization.Init -> {
                log { "ClassDetailAction.Init" }
                submitJob?.run { cancel() }
                // combine re-runs this block whenever either source emits, using the latest value
                // from each. A reload after a purchase therefore re-sends the share state, the
                // components and the button. flowOn applies to everything above it, including
                // onEach, so these stateCallback calls run on the IO dispatcher. launchIn returns
                // the Job that is stored in submitJob.
                submitJob = combine<ApiState<ScheduledClass>, ApiState<PaymentOptions>, Unit>(
                    classRepository.getClassById(action.classId),
                    paymentOptionsFlow(action.classId)
                ) { classResponseState, paymentOptionsState ->
                    log { "combine/transform classResponseState=$classResponseState, paymentOptionsState=$paymentOptionsState" }
                    // The share and component states are sent whenever the class model exists,
                    // even while the merged state is Loading or Error. Class details can therefore
                    // appear before the payment options arrive.
                    classResponseState.model?.run {
                        val sc = this
                        sc.toShareScheduledClass(sharedPrefsRepository.getTenantConfig())
                            .run { stateCallback.onActionSelected(ShareClassState(shareScheduleClass = this)) }
                        createComponentsState(sc = this)
                            .run { stateCallback.onActionSelected(this) }
                    }
                    // The class state and the payment state are reduced to one ApiState, and that
                    // single state decides the screen state below.
                    mergeApiStates(listOf(classResponseState, paymentOptionsState)).apply {
                        when (this) {
                            is ApiState.Loading -> {
                                log { "ApiState.Loading" }
                                // Empty marks the loading phase until both sources settle.
                                ClassState2.Empty
                                    .run { stateCallback.onActionSelected(this) }
                            }
                            is ApiState.Success -> {
                                log { "ApiState.Success" }
                                // Closed is sent before the button state. The !! assertions assume
                                // a Success merge means both models are non-null; a null model
                                // here would throw inside the collecting coroutine.
                                ClassState2.Closed.run { stateCallback.onActionSelected(this) }
                                chooseReservationAction(classResponseState.model!!, paymentOptionsState.model!!)
                            }
                            is ApiState.Error -> {
                                log { "ApiState.Error" }
                                // The Error state's throwable is turned into display text by
                                // ErrorStrings and sent as an error state.
                                ErrorState(ErrorStrings.getExceptionMessage(throwable))
                                    .run { stateCallback.onActionSelected(this) }
                            }
                        }
                    }
                }.onEach { log { "onEach: $it" } }
                    .flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
        }
    }
}
