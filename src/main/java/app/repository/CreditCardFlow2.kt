package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditCardResponse
import com.caldano.gritty.repository.models.CreditCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each credit card response of the upstream flow to a success state.
class CreditCardFlow2(private val upstream: Flow<CreditCardResponse>) : Flow<ApiState<CreditCard>> {
    /**
     * Each collect call starts a new collection of upstream through a fresh collector, so nothing
     * is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<CreditCard>>) {
        upstream.collect(CreditCardFlowCollector(collector))
    }
}
