/*
 * A fixed log text, built only when the logger invokes it, for a widget display update with
 * check-in open.
 */
package app.widget

object CheckInOpenDisplayMessage : () -> String {
    override fun invoke() = "update widget display, check in open"
}
