/*
 * Supplies the fixed log text written just before the initializing phase is emitted.
 */
package schedule

internal object InitializingLogMessage : () -> String {
  override fun invoke() = "onStart: emit(RefreshEvent.INITIALIZING)"
}
