/*
 * Maps each cancellation-penalty response into a success state for the downstream collector. When
 * the response has no message, it fills one in from the app's string resources, reached through
 * the repository.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CancellationPenaltyResponse
import com.caldano.gritty.repository.models.CancellationPenalty
import com.caldano.homelifestyleclub.R
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

class CancellationPenaltyCollector(private val collector: FlowCollector<ApiState<CancellationPenalty>> , private val repository: AccountRepository ) : FlowCollector<CancellationPenaltyResponse> {
   override suspend fun emit(value: CancellationPenaltyResponse) {
      Logger.instance.logTrace(message = CancellationPenaltyMapLog(value));
      // Kept as a var because the resource text may replace it below.
      var message: String? = value.message;
      // Fall back to the default confirmation text when the server sends none
      if (message == null) {
         message = this.repository.resources.getString(R.string.cancellation_confirm_message);
      }

      // Each response becomes a Success, and isPenaltyCancel passes through unchanged.
      this.collector.emit(
         ApiState.Success(
            CancellationPenalty(value.isPenaltyCancel, message)
         )
      );
   }
}
