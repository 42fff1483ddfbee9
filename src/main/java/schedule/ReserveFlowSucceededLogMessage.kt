/*
 * Supplies the fixed log text for a successful reserve flow.
 */
package schedule

internal object ReserveFlowSucceededLogMessage : () -> String {
  override fun invoke() = "ReserveFlowSucceeded"
}
