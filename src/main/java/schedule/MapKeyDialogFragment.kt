/*
 * Dialog that shows four spot icons, each in a different display state, sized from width and
 * height dimension resources and placed near the top of the window, centred horizontally. The view
 * binding exists only between onCreateView and onDestroyView, and onViewCreated relies on it being
 * set.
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
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import app.ui.binding2.MapKeyDialogBinding
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.DisplayHelper

class MapKeyDialogFragment : DialogFragment(){

    private var _binding: MapKeyDialogBinding? = null

    /**
     * Throws when read outside the onCreateView to onDestroyView span, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    init {
        Logger.logInit()
    }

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

        // Called before the binding's root becomes the dialog content, since requestFeature fails
        // once the window has content.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        _binding = MapKeyDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEnter()
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            availableSpotIcon.showAvailable()
            unavailableSpotIcon.showUnavailable()
            guestSelectionSpotIcon.showFilled()
            yourSelectionSpotIcon.showInscribed()
        }
    }

    override fun onDestroyView() {
        Logger.logEnter()
        super.onDestroyView()

        // Cleared so the fragment holds no views after they are destroyed; the next onCreateView
        // sets it again.
        _binding = null
    }

    override fun onStart() {
        Logger.logEnter()
        super.onStart()

        val tvWidth = TypedValue()
        val tvHeight = TypedValue()
        // TOP or START makes x and y offsets from the window's top-left corner instead of from its
        // centre.
        dialog?.window?.setGravity(Gravity.TOP or Gravity.START)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_width, tvWidth, true)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_height, tvHeight, true)

        val widthPx = tvWidth.float * screenSize.density
        // For example, a height dimension of 200 at density 3 gives 600, which becomes the exact
        // window height.
        val heightPx = tvHeight.float * screenSize.density

        val params = dialog?.window?.attributes
        // Place the dialog 38dp below the top of the window
        params?.y = (38 * screenSize.density).toInt()
        // dialog.x is measured from the left
        params?.x = ((screenSize.width - widthPx) / 2).toInt()
        // We set width and height based on dimens.xml
        params?.width = widthPx.toInt()
        params?.height = heightPx.toInt()
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

}
