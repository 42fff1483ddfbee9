package schedule

import com.caldano.gritty.ui.reserve.ReserveViewState

interface ClassListListener {
    /**
     * Receives a ReserveViewState, named unreservableState, for the selected class.
     */
    fun onClassSelected(unreservableState: ReserveViewState)
}
