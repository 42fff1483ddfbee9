/*
 * Single-method callback invoked through onActionSelected with a ClassState2.
 */
package schedule

import com.caldano.gritty.ui.reserve.ClassState2

fun interface ReserveActionListener {
    fun onActionSelected(state: ClassState2)
}
