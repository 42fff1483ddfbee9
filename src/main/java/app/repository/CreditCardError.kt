/*
 * Logs the throwable at error level, then emits an error state that carries it and holds no credit
 * card data.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.CreditCard
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<CreditCard>>.creditCardError(ex: Throwable) {
    Logger.logError(ex, CreditCardErrorLog)
    emit(ApiState.Error(null, ex))
}
