/*
 * Supplies a constant log text describing an Error emission with null data.
 */
package app.repository

internal object EmitErrorLogMessage : () -> String {

    override fun invoke(): String {
        return "emit(ApiState.Error(null, ex))"
    }
}
