/*
 * Turns an Init UI state into a stream of PaymentOptionComponent lists and dispatches each list as
 * a PaymentOptionsUpdate. The fixed payment list from the state is combined with selection events
 * from paymentSelectReceiver, so each new selection re-marks which option is selected. Every Init
 * cancels the previous collection before starting a new one on the IO dispatcher.
 */
package app.checkout

import javax.inject.Inject
import app.components.PaymentOptionComponent
import app.core.DispatcherProvider
import app.tracing.Logger
import app.ui.FlowSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@JvmSuppressWildcards
class PaymentOptionsStateMachine @Inject constructor(
    private val paymentSelectReceiver: FlowSource<PaymentSelection>,
    private val dispatcher: DispatcherProvider,
    private val paymentOptionsStateCallback: ActionDispatcher,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Holds the running collection so that a later Init can cancel it.
     */
    private var activeJob: Job? = null

    init {
        Logger.logInit()
    }

    fun submitAction(action: PaymentMethodsUiState) {
        Logger.logAction()
        when (action) {
            is PaymentMethodsUiState.Init -> {
                Logger.logLazy { "PaymentOptionAction.Init" }
                // Cancelling first keeps a single collection alive; without it, earlier Inits
                // would keep dispatching stale lists.
                activeJob?.cancel()

                activeJob = coroutineScope.launch(dispatcher.getIoDispatcher()) {
                    val paymentsFlow = flowOf(action.payments)

                    // Seeding with the state's own selection lets combine emit at once, because
                    // combine waits until both flows have produced a value.
                    val selectedPaymentFlow = paymentSelectReceiver.flow.onStart {
                        Logger.logLazy {
                            "onStart: emit(SelectedPaymentState.SelectedPayment(${action.selectPayment})"
                        }
                        this.emit(PaymentSelection.SelectedPayment(action.selectPayment))
                    }

                    // paymentsFlow emits only once, so every later selection event pairs with that
                    // same payment list.
                    paymentsFlow.combine(selectedPaymentFlow) { payments, selectedPayment ->
                        Logger.logLazy {
                            "combine/transform: payments=$payments, selectedPayment=$selectedPayment"
                        }
                        payments to selectedPayment
                    }.collect { (payments, selectedPayment) ->
                        val paymentOptions = payments.mapIndexed { _, payment ->
                            val isSelected =
                                (selectedPayment as? PaymentSelection.SelectedPayment)?.payment?.id == payment.id
                            PaymentOptionComponent(payment, isSelected)
                        }

                        paymentOptionsStateCallback.dispatch(PaymentOptionState.PaymentOptionsUpdate(paymentOptions))

                    }
                }
            }
        }
    }
}
