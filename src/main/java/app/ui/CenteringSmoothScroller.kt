package app.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import app.tracing.Logger
import javax.inject.Inject

/**
 * Smooth layout scroller for recycler view.
 */
class CenteringSmoothScroller @Inject constructor(context: Context) : LinearSmoothScroller(context) {
    /**
     * Smaller values scroll faster; scrolling one inch takes 175 ms.
     */
    private val millisPerInch = 175f

    init {
        Logger.logStart()
    }

    override fun getVerticalSnapPreference(): Int {
        Logger.logEvent()
        return SNAP_TO_START // Align the child view's top at the recyclerview top
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        Logger.logEvent()
        // At 420 dpi, each pixel takes about 0.42 ms.
        return millisPerInch / displayMetrics.densityDpi
    }
}
