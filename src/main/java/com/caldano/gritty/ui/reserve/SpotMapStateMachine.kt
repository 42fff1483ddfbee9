/*
 * Turns spot-map actions from the reserve flow into UI states and navigation. On init it combines
 * the class and reservation flows and publishes the spot layout, booked spots and the user's spot
 * once both models exist, then reports the merged API state. Spot selection and non-standard
 * reservations open the reserve modal, and its callback either pushes a confirmation or finishes
 * the flow. A spot swap calls changeSpot and reports its progress. All UI states go to the
 * injected FilterActionListener, and flows collect in the injected scope with upstream work on the
 * IO dispatcher.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import analytics.AnalyticsTracker
import analytics.UserAction
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ChangeSpotForm
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveModalFragment.Companion.SpotInfo
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.repository.ClassRepository
import app.display.findBookedSpots
import app.display.getReservableType
import api.interceptor.ApiStates.mergeApiStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import schedule.ActionHandler
import schedule.FilterActionListener
import app.tracing.Logger

/**
 * Each branch of onAction acts on its own; only the swap branch keeps state between calls, through
 * submitJob.
 */
class SpotMapStateMachine @Inject constructor(
    private val classRepository: ClassRepository,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val navigator: Navigator,
    private val stateCallback: FilterActionListener,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: AnalyticsTracker,
) : ActionHandler<ReserveFlowState> {
    /**
     * Holds the running swap collection so that a new SwapSpotsState cancels the previous one
     * before starting; the Init collection is never stored here, so it is never cancelled by this
     * class.
     */
    private var submitJob: Job? = null

    init {
        Logger.logInit()
    }

    override fun onAction(action: ReserveFlowState) {
        Logger.logEnter()
        when (action) {
            is ReserveFlowState.InitState -> {
                Logger.logTrace { "SpotMapAction.Init" }
                // Completion acts as a one-shot trigger for the combined class/reservation flows
                val classStateFlowCollection =
                    flowOf(Completion)
                        .flatMapLatest { p ->
                            Logger.logTrace { "flatMapLatest: Completion=$p" }
                            // combine emits once both sources have emitted, then again whenever
                            // either one emits, so this transform can run many times per Init and
                            // republish spots on each run.
                            combine(
                                classRepository.getClassById(action.classId),
                                accountRepository.fetchReservations()
                            ) { classState, reservationState ->
                                Logger.logTrace { "combine/transform: classState=$classState" }
                                Logger.logTrace { "combine/transform: reservationState=$reservationState" }
                                val scheduled = classState.model
                                val reservations = reservationState.model
                                // Spots are published only when both models are present; a state
                                // with a null model skips straight to the API-state mapping below.
                                if ((scheduled != null) && (reservations != null)) {
                                    // findBookedSpots yields a pair for this class id,
                                    // destructured into the user's own spot and the spots already
                                    // taken.
                                    val (userSpot, bookedSpots) = reservations.findBookedSpots(
                                        scheduled.classEntity.id
                                    )
                                    Logger.logTrace {
                                        "stateCallback.state = SpotMapState.SpotsUpdated, userSpot=$userSpot"
                                    }
                                    // For an upcoming class the user's spot comes from the fetched
                                    // reservations; otherwise the spot passed in the action is
                                    // shown instead.
                                    stateCallback.onFilterAction(
                                        SpotsUiState.SpotsUpdated(
                                            scheduled.layoutSpots,
                                            if (action.upcoming) userSpot else action.alreadySelectedUserSpot,
                                            bookedSpots,
                                            resolveSpotState(scheduled)
                                        )
                                    )
                                }
                                // The two source states are merged into one, and that single state
                                // decides the status emitted after any spots update above.
                                val apiState = mergeApiStates(listOf(classState, reservationState))
                                when (apiState) {
                                    is ApiState.Loading -> {
                                        Logger.logTrace { "ApiState.Loading" }
                                        // While the merged state is loading, the UI receives
                                        // Empty.
                                        stateCallback.onFilterAction(SpotsUiState.Empty)
                                    }

                                    is ApiState.Success -> {
                                        Logger.logTrace { "ApiState.Success" }
                                        // On success the UI receives SpotsUiState.Loading, which
                                        // comes after the SpotsUpdated published above in the same
                                        // transform run.
                                        stateCallback.onFilterAction(
                                            SpotsUiState.Loading
                                        )
                                    }

                                    is ApiState.Error -> {
                                        Logger.logTrace { "ApiState.Error" }
                                        // On error two states go out in order: Loading first, then
                                        // a Message built from the throwable by ErrorStrings.
                                        stateCallback.onFilterAction(SpotsUiState.Loading)
                                        Logger.logTrace { "stateCallback.state = SpotMapState.Message" }
                                        stateCallback.onFilterAction(
                                            SpotsUiState.Message(
                                                ErrorStrings.getExceptionMessage(
                                                    apiState.throwable
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                // flowOn moves the repository calls and the transform onto the IO dispatcher.
                // launchIn starts collecting in coroutineScope and the returned job is dropped, so
                // each Init action starts another independent collection.
                classStateFlowCollection.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
            }

            is ReserveFlowState.SelectSpotState -> {
                Logger.logTrace { "SpotMapAction.SelectSpot" }
                // The tap is recorded before the modal opens, and the swap branch below records
                // the same UserAction.
                eventAnalytics.userTapped(UserAction.RESERVATION_SPOT_TAPPED)
                Logger.logTrace { "navigator.show(ReserveModalFragment)" }
                // The modal opens with the STANDARD type and the tapped spot. Its callback
                // receives the created reservation and pushes a confirmation that carries the
                // quickReserve flag.
                navigator.show(
                    ReserveModalFragment.newInstance(
                        action.classId,
                        action.forGuest,
                        ReservationType.STANDARD,
                        SpotInfo.WithSpot(action.spot)
                    ) { reservation ->
                        Logger.logTrace { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation)), quickReserve=${action.quickReserve}" }
                        navigator.push(
                            ReserveConfirmationFragment.newInstance(
                                reservation,
                                action.quickReserve
                            )
                        )
                    }
                )
            }

            is ReserveFlowState.ReserveNonStandardState -> {
                Logger.logTrace { "SpotMapAction.ReserveNonStandard - navigator.show(ReserveModalFragment)" }
                // Non-standard reservation types open the modal with SpotInfo.NoSpot, because no
                // spot on the map is chosen.
                navigator.show(
                    ReserveModalFragment.newInstance(
                        action.classId,
                        action.forGuest,
                        action.reservationType,
                        SpotInfo.NoSpot
                    ) { reservation ->
                        if (action.forGuest) {
                            Logger.logTrace { "navigator.navigateBack" }
                            // A reservation made for a guest closes the whole flow with finishAll
                            // instead of showing a confirmation.
                            navigator.finishAll()
                        } else {
                            Logger.logTrace { "navigator.push(ReserveConfirmationFragment.confirmReservation(reservation=$reservation))" }
                            // This confirmation is built without the quickReserve argument that
                            // the spot-selection branch passes.
                            navigator.push(
                                ReserveConfirmationFragment.newInstance(
                                    reservation
                                )
                            )
                        }
                    }
                )
            }

            is ReserveFlowState.SwapSpotsState -> {
                Logger.logTrace { "SpotMapAction.SwapSpots" }
                eventAnalytics.userTapped(UserAction.RESERVATION_SPOT_TAPPED)
                // Cancelling the previous swap first means only the latest changeSpot request can
                // push states to the UI.
                submitJob?.cancel()
                // The form carries only the new spot's id; the class id goes alongside it to
                // changeSpot.
                val swapSpotsFlowCollection = accountRepository.changeSpot(
                    ChangeSpotForm(action.spot.id),
                    action.classId
                ).onEach { reservation ->
                    Logger.logTrace { "onEach: swapSpotsFlowCollection reservation=$reservation" }
                    when (reservation) {
                        is ApiState.Loading -> {
                            Logger.logTrace { "ApiState.Loading" }
                            // While the swap request is loading, the UI receives Empty.
                            stateCallback.onFilterAction(SpotsUiState.Empty)
                        }

                        is ApiState.Success -> {
                            Logger.logTrace { "ApiState.Success" }
                            // A successful swap emits Dismissed.
                            stateCallback.onFilterAction(
                                SpotsUiState.Dismissed
                            )
                        }

                        is ApiState.Error -> {
                            Logger.logTrace { "ApiState.Error" }
                            // A failed swap emits Completed and then a Message with the error
                            // text, in that order.
                            stateCallback.onFilterAction(SpotsUiState.Completed)
                            stateCallback.onFilterAction(
                                SpotsUiState.Message(
                                    ErrorStrings.getExceptionMessage(reservation.throwable)
                                )
                            )
                        }
                    }
                }
                // Storing the job is what lets the next SwapSpotsState cancel this collection.
                submitJob = swapSpotsFlowCollection.flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
        }
    }

    /**
     * Maps the class's reservable type to a UI state. Only ReservableType.PAS.NonStandard gives
     * Visible, which wraps that type; any other type gives Hidden.
     */
    private fun resolveSpotState(sc: ScheduledClass): PasReservableState {
        Logger.logEnter()
        val reservable = sc.getReservableType()
        return if (reservable is ReservableType.PAS.NonStandard) {
            PasReservableState.Visible(reservable)
        } else {
            PasReservableState.Hidden
        }
    }
}
