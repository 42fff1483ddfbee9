/*
 * A lazy log message that puts the given IllegalStateException into an error-emit description.
 */
package app.repository

internal class ExceptionLogMessage(private val e: IllegalStateException) : () -> String {

    override fun invoke(): String {
        return "emit(ApiState.Error(null, $e))"
    }
}
