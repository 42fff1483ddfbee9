/*
 * Forwards each ephemeral token downstream as ApiState.Success after logging it at trace level.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.EphemeralToken
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

class CreateAccountFlowCollector(private val collector: FlowCollector<ApiState<EphemeralToken>>) : FlowCollector<EphemeralToken> {
   override suspend fun emit(value: EphemeralToken) {
      // The message object is built here, but its text is only made when it is invoked.
      Logger.instance.logTrace(message = EphemeralTokenMapLogger(value));
      this.collector.emit(ApiState.Success(value));
   }
}
