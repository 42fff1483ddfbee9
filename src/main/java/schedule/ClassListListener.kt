package schedule

import com.caldano.gritty.ui.reserve.ClassListState

interface ClassListListener {
    /**
     * Receives a ClassListState, named unreservableState, for the selected class.
     */
    fun onClassSelected(unreservableState: ClassListState)
}
