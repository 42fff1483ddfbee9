/*
 * Callback contract: implementers receive each ReserveState through onReserveState.
 */
package schedule

import com.caldano.gritty.ui.reserve.ReserveState

interface ReserveEventListener {
    fun onReserveState(state: ReserveState)
}
