/*
 * Formats a catch log text around the cause's string form, which is "null" when the cause is
 * absent.
 */
package app.repository

internal class SwapSpotsErrorLogMessage(
    private val cause: Throwable?
) : () -> String {

    override fun invoke(): String = buildString {
        append("catch: emit(ApiState.Error(null, ")
        append(cause)
        append("))")
    }
}
