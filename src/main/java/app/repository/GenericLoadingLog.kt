/*
 * Supplies the fixed log text used when emitting a loading state.
 */
package app.repository

object GenericLoadingLog : () -> String {
    override fun invoke(): String = "onStart: emit(ApiState.Loading(null))"
}
