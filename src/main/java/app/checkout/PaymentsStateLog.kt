/*
 * Formats the captured ApiState of PaymentOptions with its toString each time invoke runs.
 */
package app.checkout

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaymentOptions

class PaymentsStateLog(private val paymentsState: ApiState<PaymentOptions>) :
    Function0<String> by { "onEach: mainFlowCollector paymentsState=$paymentsState" }
