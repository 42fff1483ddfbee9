/*
 * Logs a failure while loading the current user's reservations and then emits an ApiState.Error,
 * so downstream receives a value rather than the throwable.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

object CurrentUserReservationsErrorHandler : suspend (FlowCollector<ApiState<List<Reservation>>>, Throwable) -> Unit {
   override suspend fun invoke(
      flowCollector: FlowCollector<ApiState<List<Reservation>>>,
      throwable: Throwable
   ) {
      Logger.instance.logError(throwable, ReservationsErrorLogger);
      // No reservation list is attached to the error.
      flowCollector.emit(ApiState.Error(null, throwable));
   }
}
