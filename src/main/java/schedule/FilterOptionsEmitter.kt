/*
 * Logs, then emits the initializing load phase; the region-id flow calls this from onStart.
 */
package schedule

import app.tracing.Logger
import app.ui.LoadPhase
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<LoadPhase>.filterOptionsEmitter() {
  Logger.instance.log { InitializingLogMessage() }
  emit(value = LoadPhase.INITIALIZING)
}
