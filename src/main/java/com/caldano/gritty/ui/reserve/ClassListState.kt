/*
 * Defines a closed set of screen states for reserving a class, from idle through payment,
 * agreement signing, success and errors, plus list and button updates. Each state type, the base
 * class and the nested payment group log through Logger.traceInit in their init blocks. Building
 * one instance therefore logs once per level of its hierarchy: first the base, then any middle
 * group, then the state itself. Object states log only once, when they are first accessed, while
 * data class states log on every construction. Because the classes are sealed, a when over them
 * can be exhaustive without an else branch.
 */
package com.caldano.gritty.ui.reserve

import app.signup.state.ValidationError
import app.tracing.Logger
import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.repository.models.AsyncAgreement
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.repository.models.Reservation
import app.adapter.Component2

sealed class ClassListState {
    init {
        Logger.traceInit()
    }

    object Idle : ClassListState() {
        init {
            Logger.traceInit()
        }
    }

    sealed class PaymentStep : ClassListState() {
        init {
            Logger.traceInit()
        }

        object PaymentStepHidden : PaymentStep() {
            init {
                Logger.traceInit()
            }
        }

        /**
         * Building a Show logs three times: for ClassListState, then PaymentStep, then Show.
         * transactionId may be null.
         */
        data class Show(
            val payments: List<PaymentOption>,
            val selectedPayment: PaymentOption,
            val productId: String,
            val transactionId: String?
        ) : PaymentStep() {
            init {
                Logger.traceInit()
            }
        }
    }

    /**
     * As a data class, equality compares customerId, productId and the agreement list element by
     * element.
     */
    data class MayNeedToSignPurchaseAgreements(
        val customerId: String,
        val productId: String,
        val pendingAgreementList: List<Agreement>): ClassListState() {
        init {
            Logger.traceInit()
        }
    }

    data class MayNeedToSignAsyncPurchaseAgreements(
        val asyncAgreementsList: List<AsyncAgreement>
    ): ClassListState() {
        init {
            Logger.traceInit()
        }
    }

    data class SuccessfulReservation(val reservation: Reservation) : ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    object Completed: ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    object Dismissed : ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    /**
     * The errors are held in a Set, so equal duplicates collapse into one entry.
     */
    data class Invalid(val validationErrors: Set<ValidationError>): ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    object Reset : ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    data class ErrorState(val message: String) : ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    /**
     * SpotsUpdated and ClassDataUpdate carry the same field type, so code can tell them apart only
     * by which class it receives.
     */
    data class SpotsUpdated(val components: List<Component2>) : ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    data class ClassDataUpdate(val components: List<Component2>) : ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    /**
     * caption and caption1 default to null, so callers that show one caption or none can leave
     * them out.
     */
    data class PrimaryActionUpdated(
        val buttonText: String,
        val caption: String? = null,
        val caption1: String? = null,
        val primaryActionType: ReserveAction
    ) : ClassListState() {
        init {
            Logger.traceInit()
        }
    }
    data class SuccessState(
        val guestCheckedState: Boolean,
        val productId: String,
        val transactionId: String?
    ) : ClassListState() {
        init {
            Logger.traceInit()
        }
    }

}
