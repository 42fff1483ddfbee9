/*
 * Writes a trace entry and then emits a Loading state with no data to the reservations collector,
 * which signals that work has begun before any list arrives.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

object CurrentUserReservationsLoadingHandler : suspend (FlowCollector<ApiState<List<Reservation>>>) -> Unit {
   override suspend fun invoke(flowCollector: FlowCollector<ApiState<List<Reservation>>>) {
      Logger.instance.logTrace(message = ReservationsLoadingLogger);
      flowCollector.emit(ApiState.Loading(null));
   }
}
