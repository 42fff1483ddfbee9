/*
 * Declares the callback that receives a ReservationEffect as a reserve action.
 */
package schedule

import com.caldano.gritty.ui.reserve.ReservationEffect

interface ReserveActionListener2 {
  fun onReserveAction(action: ReservationEffect)
}
