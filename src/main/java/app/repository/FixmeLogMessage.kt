/*
 * Supplies one constant log text as a no-argument String function.
 */
package app.repository

internal object FixmeLogMessage : () -> String {

    override fun invoke(): String {
        return "FIXME"
    }
}
