/*
 * Fixed error-log message used when the password update fails.
 */
package app.repository

internal object UpdatePasswordErrorLog : () -> String {
    override fun invoke() = "emit(ApiState.Error(null, ex))"
}
