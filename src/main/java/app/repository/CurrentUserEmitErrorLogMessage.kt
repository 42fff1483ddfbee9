/*
 * Supplies a constant log text describing an Error emission with null data.
 */
package app.repository

internal object CurrentUserEmitErrorLogMessage : () -> String {

    override fun invoke() = "emit(ApiState.Error(null, ex))"
}
