/*
 * Base for dialogs that inflate one shared layout with no title bar and, on every resume, set the
 * window width to 280dp converted to pixels for the current screen density. It has no abstract
 * members, so subclasses inherit both steps unchanged.
 */
package ui.locationselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.tracing.Logger.logTrace
import app.ui.DisplayHelper
import com.caldano.homelifestyleclub.R

abstract class BaseWidthDialogFragment : DialogFragment() {
    /**
     * Lazy so that requireContext runs only at first use in onResume, when the fragment is
     * attached.
     */
    private val screenMetrics by lazy {
        DisplayHelper(requireContext())
    }

    override fun onResume() {
        logTrace()
        super.onResume()
        // Fixed dialog width of 280dp
        val attributes = dialog?.window?.attributes
        // With a density of 2.0, the width is 2.0 * 280 = 560 px.
        attributes?.width = (screenMetrics.density * 280f).toInt()
        dialog?.window?.attributes = attributes as WindowManager.LayoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logTrace()
        val root =
            inflater.inflate(R.layout.fragment_truncated_composable_dialog, container, false)
        // This is requested before the dialog's content is set, because a window feature requested
        // after that throws.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return root
    }
}
