/*
 * Callback that receives a filter action as a SpotsUiState value.
 */
package schedule

import com.caldano.gritty.ui.reserve.SpotsUiState

interface FilterActionListener {
    fun onFilterAction(filterAction: SpotsUiState)
}
