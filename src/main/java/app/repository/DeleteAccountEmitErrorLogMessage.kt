/*
 * Supplies a constant log text describing an Error emission with null data.
 */
package app.repository

internal object DeleteAccountEmitErrorLogMessage : () -> String {

    override fun invoke() = "emit(ApiState.Error(null, ex))"
}
