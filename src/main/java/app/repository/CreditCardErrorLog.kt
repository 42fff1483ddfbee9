/*
 * Fixed error-log message used when a credit card flow fails.
 */
package app.repository

internal object CreditCardErrorLog : () -> String {
    override fun invoke(): String {
        return "emit(ApiState.Error(null, ex))"
    }
}
