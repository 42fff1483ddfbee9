package ui.locationselect

/**
 * Receives each ViewState the moment it is produced.
 */
internal interface ViewStateListener {
    fun onViewState(viewState: ViewState)
}
