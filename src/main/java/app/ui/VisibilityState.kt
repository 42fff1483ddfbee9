/*
 * A two-state show or hide signal, also available under the name LoadingEvent.
 */
package app.ui

enum class VisibilityState {
    SHOW,
    HIDE
}

typealias LoadingEvent = VisibilityState
