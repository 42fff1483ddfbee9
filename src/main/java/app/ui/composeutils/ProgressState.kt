/*
 * Three object states that ProgressBarIndicator uses to choose the primary bar's color.
 */
package app.ui.composeutils

sealed class ProgressState {
    object Complete : ProgressState()
    object InProgress : ProgressState()
    object Empty : ProgressState()
}
