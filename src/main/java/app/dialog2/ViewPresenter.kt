/*
 * Loads a reservation and its orders for the given id and turns each combined result into one
 * DialogState for the state consumer. submit cancels any earlier collection before it starts a new
 * one, so only the latest id drives the dialog. The combined flow runs on the IO dispatcher and is
 * collected in the injected scope. A successful result also refreshes the current user's widgets.
 */
package app.dialog2

import javax.inject.Inject
import api.interceptor.ApiStates
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.tracing.Logger
import app.ui.ActionStateBase
import app.ui.EmptyState
import app.ui.InitWithData
import app.ui.formatOrderLines
import app.ui.StateConsumer
import app.widget.WidgetManager
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Spot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ViewPresenter @Inject constructor(
    private val stateCallback: StateConsumer<DialogState>,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val widgetManager: WidgetManager,
) : ActionStateBase<InitWithData<String>, DialogState>() {
    /**
     * Holds the running collection so that the next submit can cancel it.
     */
    private var job: Job? = null

    init {
        Logger.get().logInit()
    }

    fun getStateCallback(): StateConsumer<DialogState> = stateCallback

    fun submit(action: InitWithData<String>) {
        // Cancelling first keeps emissions for an earlier reservation from overwriting the state
        // for the new one.
        job?.cancel()
        // combine emits only after both flows have emitted once. After that, a new value from
        // either flow rebuilds the state from both latest values.
        job = combine(
            accountRepository.fetchReservation(action.data),
            accountRepository.fetchOrders(reservationId = action.data, pageSize = 100),
        ) { reservation, ordersResult ->
            val state = ApiStates.mergeApiStates(listOf(reservation, ordersResult))
            // The branch is chosen by the merged state, while the Success branch reads its models
            // from the two separate results.
            when (state) {
                is ApiState.Loading -> {
                    Logger.get().logVerbose { "ApiState.Loading" }
                    stateCallback.accept(DialogState.View(EmptyState))
                }

                is ApiState.Error -> {
                    Logger.get().logVerbose { "ApiState.Error" }
                    stateCallback.accept(
                        DialogState.Error(
                            ErrorStrings.getExceptionMessage(
                                state.throwable
                            )
                        )
                    )
                }

                is ApiState.Success -> {
                    Logger.get().logVerbose { "ApiState.Success: Reservation->${reservation.model}, ReservationAddOns->${ordersResult.model!!.second}" }
                    // Only the second element of the orders model is shown as order lines.
                    val orders = ordersResult.model!!.second
                    val reservation = reservation.model
                    // Spot is null when the reservation model or its spot is missing, and
                    // BuildComponents accepts it as nullable.
                    val spot: Spot? = reservation?.spot

                    stateCallback.accept(
                        DialogState.BuildComponents(spot, orders.formatOrderLines())
                    )
                    Logger.get().logVerbose { "you're checked in" }
                    // only update widget on success
                    widgetManager.updateWidgetsForCurrentUser(GrittyApplication.getInstance())
                }
            }
        }
            .onEach { Logger.get().logVerbose { "onEach: $it" } }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }
}
