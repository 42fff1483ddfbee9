/*
 * Lists the two display choices: current or next.
 */
package app.ui

enum class ShowMode {
    SHOW_CURRENT, SHOW_NEXT
}
