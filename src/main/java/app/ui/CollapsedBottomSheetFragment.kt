/*
 * Open base for bottom sheet dialog fragments that, once the view is created, fixes the sheet in
 * the collapsed state.
 */
package app.ui

import android.os.Bundle
import android.view.View
import app.tracing.Logger.logConstruct
import app.tracing.Logger.logEntry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/*
 Works like ExpandedBottomSheetFragment, but shows the bottom sheet collapsed, with dragging disabled.
*/
open class CollapsedBottomSheetFragment : BottomSheetDialogFragment() {
    init {
        logConstruct()
    }

            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                logEntry()
                // The base setup runs first; the behavior change is skipped when the dialog is not
                // a BottomSheetDialog.
                super.onViewCreated(view, savedInstanceState)
                (dialog as? BottomSheetDialog)?.behavior?.apply {
                    // With dragging off, the user cannot swipe the sheet open or away.
                    isDraggable = false
                    state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
}
