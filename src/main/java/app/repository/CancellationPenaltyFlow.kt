/*
 * Adapts a flow of penalty responses into a flow of ApiState values by handing each collection to
 * CancellationPenaltyCollector.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CancellationPenaltyResponse
import com.caldano.gritty.repository.models.CancellationPenalty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancellationPenaltyFlow(
   private val source: Flow<CancellationPenaltyResponse>,
   private val repository: AccountRepository
) : Flow<ApiState<CancellationPenalty>> {
   /**
    * Each call collects the source anew, with a fresh collector that shares this repository.
    */
   override suspend fun collect(collector: FlowCollector<ApiState<CancellationPenalty>>) {
      this.source.collect(
         CancellationPenaltyCollector(collector, this.repository)
      );
   }
}
