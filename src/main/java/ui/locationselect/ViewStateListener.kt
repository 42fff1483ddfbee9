/*
 * Callback through which a screen receives each new ViewState.
 */
package ui.locationselect

interface ViewStateListener {
    fun onViewState(viewState: ViewState)
}
