/*
 * Single-method callback invoked through onReserve with a ReserveConfirmationCheckedInState.
 */
package schedule

import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInState

fun interface ReserveListener {
    fun onReserve(state: ReserveConfirmationCheckedInState)
}
