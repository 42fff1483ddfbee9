/*
 * Supplies a fixed log message describing an error emission; it has the same wording as
 * AddCreditCardFlowErrorLog apart from spacing.
 */
package app.repository

internal object EmitErrorLog : () -> String {
    override fun invoke() = "emit(ApiState.Error(null,ex))"
}
