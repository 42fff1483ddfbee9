/*
 * Converts upstream repository flows into ApiState streams, and provides helper steps for building
 * account flow pipelines. Each Flow class wraps one upstream flow. On every collect it subscribes
 * a collector that logs each value and passes it downstream. AccountIdFlow drops Loading states,
 * while the other three wrap each value in ApiState.Success, converting it first where needed. The
 * companion helpers give the onStart step (emit Loading), the catch step (emit Error) and the
 * flatMapLatest step (Success account to its id).
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CancellationPenaltyResponse
import com.caldano.gritty.api.models.LocationResponse
import com.caldano.gritty.api.models.toLocationWithoutRegion
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.CancellationPenalty
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

sealed class AccountRepository {
    /**
     * Log messages are small classes that implement () -> String, so each class holds only the
     * value it reports and builds its text when invoked.
     */
    private class MinorStatusLog(private val isMinor: Boolean) : () -> String {
        override fun invoke(): String {
            return "updateCurrentUser: updating userSettings.isAMinor -> $isMinor"
        }
    }

    private class CompletionMapLog(private val completion: Completion) : () -> String {
        override fun invoke(): String {
            return "map: completion-> $completion"
        }
    }

    private class LocationResponseMapLog(private val response: LocationResponse) : () -> String {
        override fun invoke(): String {
            return "map: LocationResponse=$response"
        }
    }

    private class CancellationPenaltyMapLog(private val response: CancellationPenaltyResponse) :
        () -> String {
        override fun invoke(): String {
            return "map: CancellationPenaltyResponse=$response"
        }
    }

    private object OnStartLoadingLog : () -> String {
        override fun invoke() = "onStart: emit(ApiState.Loading(null))"
    }

    private object ErrorEmitLog : () -> String {
        override fun invoke() = "emit(ApiState.Error(null, ex))"
    }

    /**
     * The label is computed in the constructor, so the when runs as soon as the logger object is
     * created. The when lists all three ApiState cases without an else, so a new ApiState subclass
     * would stop this from compiling.
     */
    private class AccountStateLogger(model: ApiState<Account>) : () -> String {
        val msg: String =
            when (model) {
                is ApiState.Loading -> "getAccount() ApiState.Loading"
                is ApiState.Success -> "getAccount() ApiState.Success"
                is ApiState.Error -> "getAccount() ApiState.Error"
            }

        override fun invoke() = msg
    }

    private class FlatMapLatestLogger(model: ApiState<Account>) : () -> String {
        val msg: String =
            when (model) {
                is ApiState.Loading -> "flatMapLatest: ApiState.Loading"
                is ApiState.Success -> "flatMapLatest: ApiState.Success"
                is ApiState.Error -> "flatMapLatest: ApiState.Error"
            }

        override fun invoke() = msg
    }

    private object SuccessStateLogger : () -> String {
        override fun invoke() = "flatMapLatest: state is ApiState.Success"
    }

    private object ErrorStateLogger : () -> String {
        override fun invoke() = "flatMapLatest: state is ApiState.Error"
    }

    internal companion object {
        // onStart step: announce loading before the upstream emits
        suspend fun <T> emitLoadingOnStart(collector: FlowCollector<ApiState<T>>) {
            Logger.instance.log(message = OnStartLoadingLog)
            // The model is null because no data exists before the upstream emits.
            collector.emit(ApiState.Loading(null))
        }

        // catch step: turn a failure into an error state
        suspend fun <T> emitErrorOnCatch(collector: FlowCollector<ApiState<T>>, throwable: Throwable) {
            Logger.instance.logError(throwable, ErrorEmitLog)
            // The model is null, but the throwable is kept so downstream can inspect the failure.
            collector.emit(ApiState.Error(null, throwable))
        }

        // flatMapLatest step: a successful account yields its id, an error is rethrown
        fun toAccountIdFlow(state: ApiState<Account>) =
            run {
                Logger.instance.log(message = FlatMapLatestLogger(state))
                when (state) {
                    is ApiState.Success -> {
                        Logger.instance.log(message = SuccessStateLogger)
                        // flowOf gives a one-element flow, so flatMapLatest switches to emitting
                        // just the id. For example, a Success holding an account with id 7 yields
                        // a flow that emits 7 and completes.
                        flowOf(state.model.id)
                    }
                    is ApiState.Error -> {
                        Logger.instance.log(message = ErrorStateLogger)
                        // Rethrowing fails the pipeline at this step, so an error state becomes an
                        // exception that a later catch step such as emitErrorOnCatch can turn back
                        // into an Error.
                        throw state.throwable
                    }
                    else -> throw IllegalStateException("ex_no_states")
                }
            }
    }

    class AccountIdFlow internal constructor(private val upstream: Flow<ApiState<Account>>) :
        Flow<ApiState<Account>> {

        /**
         * Each collect starts a new collection of the upstream with a fresh collector. Values are
         * forwarded in order within the collecting coroutine, with no buffering.
         */
        override suspend fun collect(collector: FlowCollector<ApiState<Account>>) {
            upstream.collect(
                AccountIdFlowCollector(
                    collector
                )
            )
        }

        class AccountIdFlowCollector(
            private val downstream: FlowCollector<ApiState<Account>>
        ) :
            FlowCollector<ApiState<Account>> {
            override suspend fun emit(value: ApiState<Account>) {
                val state = value
                Logger.instance.log(message = AccountStateLogger(state))

                // Loading is logged but not forwarded. For example, upstream Loading, Success(a)
                // reaches downstream only as Success(a), while Error states still pass through.
                if (state !is ApiState.Loading) {
                    downstream.emit(value)
                }
            }
        }
    }

    class CompletionFlow internal constructor(private val upstream: Flow<Completion>) :
        Flow<ApiState<Completion>> {
        override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
            upstream.collect(CompletionCollector(collector))
        }

        class CompletionCollector(private val downstream: FlowCollector<ApiState<Completion>>) :
            FlowCollector<Completion> {
            override suspend fun emit(value: Completion) {
                Logger.instance.log(message = CompletionMapLog(value))

                // Every upstream value becomes a Success. An upstream failure leaves collect as an
                // exception rather than as an Error state.
                val newValue = ApiState.Success(value)
                downstream.emit(newValue)
            }
        }
    }

    class LocationWithoutRegionFlow2 internal constructor(private val upstream: Flow<LocationResponse>) :
        Flow<ApiState<Location>> {
        override suspend fun collect(collector: FlowCollector<ApiState<Location>>) {
            upstream.collect(LocationWithoutRegionCollector(collector))
        }

        class LocationWithoutRegionCollector(private val downstream: FlowCollector<ApiState<Location>>) :
            FlowCollector<LocationResponse> {
            override suspend fun emit(response: LocationResponse) {
                Logger.instance.log(message = LocationResponseMapLog(response))
                // The conversion runs once per element, and an exception thrown by it propagates
                // out of collect.
                val newValue = ApiState.Success(response.toLocationWithoutRegion())
                downstream.emit(newValue)
            }
        }
    }

    class CancellationPenaltyFlow internal constructor(private val upstream: Flow<CancellationPenaltyResponse>) :
        Flow<ApiState<CancellationPenalty>> {
        override suspend fun collect(collector: FlowCollector<ApiState<CancellationPenalty>>) {

            upstream.collect(
                CancellationPenaltyFlowCollector(collector)
            )
        }

        class CancellationPenaltyFlowCollector(
            private val downstream: FlowCollector<ApiState<CancellationPenalty>>
        ) :
            FlowCollector<CancellationPenaltyResponse> {
            override suspend fun emit(value: CancellationPenaltyResponse) {
                Logger.instance.log(message = CancellationPenaltyMapLog(value))
                // As with the location flow, each response is converted on emission, and a
                // conversion failure ends the collection with that exception.
                val newValue = ApiState.Success(value.toCancellationPenalty())
                downstream.emit(newValue)
            }
        }
    }
}
