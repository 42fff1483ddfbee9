/*
 * Injectable helper that expands the bottom sheet behind a given layout; a null layout is ignored.
 */
package app.ui

import android.widget.FrameLayout
import app.tracing.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

class BottomSheetExpander @Inject constructor() {

    init {
        Logger.logStart()
    }

    fun expand(detailsDynamicWrapper: FrameLayout?){
        Logger.logEvent()
        detailsDynamicWrapper?.also {
            // BottomSheetBehavior.from throws if the view is not a CoordinatorLayout child that
            // carries a BottomSheetBehavior.
            val bottomSheetBehavior = BottomSheetBehavior.from(detailsDynamicWrapper)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
