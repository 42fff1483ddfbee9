/*
 * Wraps a token flow so that each collection forwards every token through
 * CreateAccountFlowCollector as a success state.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.EphemeralToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateAccountFlow(private val source: Flow<EphemeralToken>) : Flow<ApiState<EphemeralToken>> {
   /**
    * Errors from the source are not caught here and reach the caller of collect.
    */
   override suspend fun collect(collector: FlowCollector<ApiState<EphemeralToken>>) {
      this.source.collect(
         CreateAccountFlowCollector(collector)
      );
   }
}
