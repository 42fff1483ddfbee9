/*
 * Supplies a constant onStart log text for a Loading emission with null data.
 */
package app.repository

internal object OnStartLoadingLogMessage : () -> String {

    override fun invoke(): String {
        return "onStart: emit(ApiState.Loading(null))"
    }
}
