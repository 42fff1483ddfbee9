/*
 * Supplies the fixed message text that AddCreditCardErrorHandler logs with the error.
 */
package app.repository

internal object AddCreditCardFlowErrorLog : () -> String {
    override fun invoke() = "emit(ApiState.Error(null, ex))"
}
