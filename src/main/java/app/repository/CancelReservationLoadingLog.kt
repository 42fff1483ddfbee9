/*
 * Fixed debug message describing the loading state emitted at flow start.
 */
package app.repository

internal object CancelReservationLoadingLog : () -> String {
    override fun invoke() = "onStart: emit(ApiState.Loading(null))"
}
