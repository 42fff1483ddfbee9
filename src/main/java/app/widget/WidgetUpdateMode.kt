/*
 * Declares the two widget update modes, NORMAL and LOGOUT.
 */
package app.widget

enum class WidgetUpdateMode {
    NORMAL,
    LOGOUT
}
