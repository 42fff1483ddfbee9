/*
 * Sizes a dialog fragment's window to the screen minus fixed margins and provides a shared dialog
 * layout with its pull-to-refresh gesture turned off. onCreateView inflates that layout and drops
 * the title. Each onResume then recomputes the window width and height from DisplayHelper and two
 * dimension resources and writes them back to the window. Subclasses get both steps.
 */
package ui.locationselect

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldano.homelifestyleclub.R
import app.tracing.Logger
import app.ui.DisplayHelper

abstract class BaseDialogFragment : DialogFragment() {
  /**
   * Built on first access in onResume, not when the fragment is constructed.
   */
  private val screenSizeLazy = lazy { DisplayHelper(requireContext()) }
  private val screenSize by screenSizeLazy

  override fun onResume() {
    Logger.instance.logMethod()
    super.onResume()

    val widthMarginValue = TypedValue()
    val heightMarginValue = TypedValue()
    requireContext()
      .resources
      .getValue(R.dimen.dialog_width_margin, widthMarginValue, true)
    requireContext()
      .resources
      .getValue(R.dimen.dialog_height_margin, heightMarginValue, true)

    val width = dialog
      ?.window
      ?.attributes

    // Example: a screen width of 1080 with a margin value of 16 and density 2.75 gives 1080 - 44 =
    // 1036. The product is truncated by toInt before it is subtracted.
    width?.width = screenSize.run { this.width - (widthMarginValue.float * density).toInt() }

    width?.height =
      screenSize.run { this.height - (heightMarginValue.float * density).toInt() }

    // Assigning the params back through the window's attributes setter is what applies the new
    // width and height to the window.
    dialog
      ?.window
      ?.attributes = width as WindowManager.LayoutParams
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Logger.instance.logMethod()
    val rootLayout = inflater.inflate(
        R.layout.fragment_composable_dialog,
        parent,
        false
    )

    // Window features must be requested before content is set, so this runs while the view is
    // still being created.
    dialog
      ?.window
      ?.requestFeature(Window.FEATURE_NO_TITLE)

    val swipeToRefreshLayout: SwipeRefreshLayout =
      rootLayout.findViewById(R.id.dialog_swipe_to_refresh)
    // The shared layout wraps its content in a SwipeRefreshLayout, but disabling it means a pull
    // gesture never triggers a refresh.
    swipeToRefreshLayout.isEnabled = false

    return rootLayout
  }
}
