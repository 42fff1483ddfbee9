/*
 * Supplies a constant onStart log text for a Loading emission.
 */
package app.repository

internal object SwapSpotsLoadingLogMessage : () -> String {

    override fun invoke(): String {
        return "onStart: emit(ApiState.Loading(null)"
    }
}
