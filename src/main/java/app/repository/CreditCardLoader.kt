/*
 * Logs, then emits exactly one Loading state with a null model into the collector it is given.
 * Because it is a suspend function of a collector, it fits a flow's start action.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.CreditCard
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state when the credit card flow starts.
 */
internal class CreditCardLoader : suspend (FlowCollector<ApiState<CreditCard?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiState<CreditCard?>>) {
        Logger.instance.logVerbose {
            "onStart: emit(ApiState.Loading(null))"
        }
        collector.emit(ApiState.Loading(null))
    }
}
