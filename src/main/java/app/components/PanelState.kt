/*
 * Two states for a panel that can be expanded or collapsed.
 */
package app.components

enum class PanelState {
    EXPANDED,
    COLLAPSED
}
