package ui.locationselect

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.injection.Screen
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.ShowMode
import app.ui.MessageSink
import app.ui.binding2.WidgetNotificationDialogBinding
import javax.inject.Inject

/**
 * DialogFragment for Widget Notification screen.
 *
 * @property queueEventSender MessageSink<ShowMode>
 */
class WidgetNotificationDialogFragment : DialogFragment(), Screen {
    @Inject
    internal lateinit var queueEventSender: @JvmSuppressWildcards MessageSink<ShowMode>

    @Inject
    internal lateinit var marianaSettings: SettingsHolder

    private var binding: WidgetNotificationDialogBinding? = null
    /**
     * Non-null view of binding; only valid between onCreateView and onDestroyView, and throws if
     * read outside that window.
     */
    private val _binding: WidgetNotificationDialogBinding get() = binding!!

    init {
        Logger.logCreate()
    }

    /**
     * Handles Android key events
     * @param dialog DialogInterface?
     * @param keyCode Int
     * @param event KeyEvent
     * @return Boolean is `true` when the back key is released, consuming it; `false` otherwise
     */
    private fun handleKeyPress(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        Logger.logDebug { "PRESS: keyCode=$keyCode" }
        // Consumes only the back key's release, so back never closes the dialog; its press and
        // every other key pass through to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
    }

    /**
     * Sends SHOW_NEXT and dismisses the dialog.
     */
    private fun handleCloseClick(view: View) {
        Logger.logDebug { "CLICK: widgetNotificationClose Close Button" }
        queueEventSender.send(ShowMode.SHOW_NEXT)
        dismiss()
    }

    /**
     * 95% width with auto height
     */
    override fun onStart() {
        Logger.logMethod()
        super.onStart()

        // Full width first, then narrowed to 95% below, so the later setLayout is the one that
        // takes effect.
        this.dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)

        setWidthPercent(95)
    }

    /**
     * Init some components that are only available in onViewCreated methods
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logMethod()
        super.onViewCreated(view, savedInstanceState)

        _binding.widgetNotificationClose.setOnClickListener { handleCloseClick(it) }

        // Marked shown once the view exists, so the flag is set even if the user never taps close.
        marianaSettings
            .userSettings
            .setWidgetNotificationDialogShown(true)
    }

    /**
     * Sets layout width to xy% of the display width and retains an auto height.
     * @param percent Percent of the display width
     */
    fun setWidthPercent(percent: Int) {
        Logger.logMethod()
        // Get Display Dimensions
        val display = Resources.getSystem().displayMetrics
        // Uses system display metrics, not the window's, so on a 1080-pixel-wide display 95% gives
        // 1026 pixels.
        val rect = Rect(0, 0, display.widthPixels, display.heightPixels)

        // Set Dialog Size
        val percentFloat = percent.toFloat() / 100
        val dialogWidth = rect.width() * percentFloat
        this.dialog?.window?.setLayout(dialogWidth.toInt(), WRAP_CONTENT)
    }

    /**
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        Logger.logMethod()

        // Must run before the dialog's content is set, which is why it sits in onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Stops the DialogFragment from dismissing automatically.
        isCancelable = false

        // STOP Back button so we can hook into it
        dialog?.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent ->
            handleKeyPress(dialog, keyCode, event)
        }

        binding = WidgetNotificationDialogBinding.inflate(inflater, container, false)

        return _binding.root
    }

    override fun onDestroyView() {
        Logger.logMethod()
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        binding = null
    }

    companion object {
        const val MARGIN_DP = 8
    }
}
