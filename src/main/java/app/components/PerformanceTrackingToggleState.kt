/*
 * The two states of the performance-tracking switch that the header's view holder sends.
 */
package app.components

enum class PerformanceTrackingToggleState {
    SELECTED,
    UNSELECTED
}
