/*
 * Dialog that inflates a layout given by resource id and pins it near the top of the window,
 * centred horizontally, with a width taken from a dimension resource. The id lives only in the
 * arguments bundle and is read back on each access, so view creation sees whatever value is stored
 * there.
 */
package schedule

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.core.withArgs
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.DisplayHelper

/**
 * layoutId is kept in the arguments, so the fragment the system recreates inflates the same layout.
 */
class LayoutDialogFragment(layoutId: Int = 0) : DialogFragment() {

    init {
        Logger.logInit()
        withArgs("layoutId" to layoutId)
    }

    /**
     * requireArguments throws if no arguments exist, so this must not be read before they are set.
     */
    private val layoutId get() = requireArguments().getInt("layoutId")

    val screenSize: DisplayHelper by lazy {
        DisplayHelper(requireActivity())
    }

    private val appComponent: ThemeStore by lazy {
        (requireContext().applicationContext as GrittyApplication).themePersistence
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logEnter()

        val view = inflater.inflate(layoutId, container, false)

        // requestFeature only works before the window gets content, and the view returned here
        // becomes the dialog's content afterwards.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEnter()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        Logger.logEnter()
        super.onStart()

        val tvWidth = TypedValue()
        dialog?.window?.setGravity(Gravity.TOP or Gravity.START)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_width, tvWidth, true)

        // Density scales the dimension value. A width of 300 at density 2 gives 600, and a
        // screenSize.width of 1080 then puts x at (1080 - 600) / 2 = 240.
        val widthPx = tvWidth.float * screenSize.density

        val params = dialog?.window?.attributes
        // Place the dialog 38dp below the top of the window
        params?.y = (38 * screenSize.density).toInt()
        // dialog.x is measured from the left
        params?.x = ((screenSize.width - widthPx) / 2).toInt()
        // We set width based on dimens.xml
        params?.width = widthPx.toInt()
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

}
