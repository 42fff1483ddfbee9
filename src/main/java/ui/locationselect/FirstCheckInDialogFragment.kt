/*
 * Shows a dialog that cannot be cancelled, with a header and subheader taken from a DialogMessage
 * argument or from default string resources. onCreateView runs first: it sets the dialog up, reads
 * the argument and inflates the binding. onStart then sizes the window to 90% of the screen width
 * with a transparent background. onViewCreated fills in the text, wires the Sounds Good button to
 * dismiss and stores the settings flag. The binding is released in onDestroyView.
 */
package ui.locationselect

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.injection.Screen
import app.tabs.SettingsHolder
import app.tracing.Logger.logEvent
import app.tracing.Logger.logInit
import app.tracing.Logger.logTrace
import app.ui.binding2.FirstTimeCheckinBinding
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

/**
 * Dialog shown once per user; onViewCreated sets the first-class-taken flag so later check-ins can
 * skip it.
 */
class FirstCheckInDialogFragment : DialogFragment(), Screen {

    companion object

    private var _binding: FirstTimeCheckinBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Null when the bundle entry is missing or is not a DialogMessage, and onViewCreated then
     * shows the default strings.
     */
    private var args: DialogMessage? = null
    /**
     * Must be injected before onViewCreated, or the lateinit access there throws.
     */
    @Inject
    lateinit var marianaSettings: SettingsHolder

    init {
        logInit()
    }

    // Swallows the release of the back key
    private fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        logEvent { "PRESS: keyCode=$keyCode" }
        // Only the release of the back key returns true; the press itself and every other key
        // return false and go on to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
    }

    private fun onSoundsGoodClick(v: View) {
        logEvent { "CLICK: firstTimeCheckinSoundsGoodButton Sounds Good button" }
        dismiss()
    }

    private fun setWidthPercent(percentage: Int) {
        logTrace()
        // With percentage 90 on a screen 1080 px wide, the width is 1080 * 0.9 = 972 px.
        val percent = percentage.toFloat() / 100
        // This uses the system display metrics, so the width is a share of the whole screen, not
        // of the activity window.
        val dm = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        logTrace()
        super.onStart()
        // This width is replaced at once by setWidthPercent; only the WRAP_CONTENT height remains
        // in effect.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        setWidthPercent(90)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logTrace()
        super.onViewCreated(view, savedInstanceState)
        args?.let {
            binding.dialogHeader.text = it.header
            binding.dialogSubheader.text = it.subHeader
        } ?: kotlin.run {
            binding.dialogHeader.text = resources.getString(R.string.welcome_first_class_msg)
            binding.dialogSubheader.text =
                resources.getString(R.string.first_time_checkin_body2)
        }
        binding.firstTimeCheckinSoundsGoodButton.setOnClickListener(::onSoundsGoodClick)
        // The flag is stored as soon as the view exists, before the user taps the button.
        marianaSettings.userSettings.setFirstClassTasken(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logTrace()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Together with the key listener, this means neither back nor an outside tap closes the
        // dialog; only the button does.
        isCancelable = false
        dialog?.setOnKeyListener(::onKey)
        // Throws IllegalStateException if the fragment was created without arguments.
        val bundle = requireArguments()
        // On API 33 and above the typed lookup is used; older versions use the untyped call with a
        // safe cast, so a value of the wrong type becomes null.
        args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("dialog_message_args", DialogMessage::class.java)
        } else {
            bundle.getParcelable<Parcelable>("dialog_message_args") as? DialogMessage
        }
        _binding = FirstTimeCheckinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        logTrace()
        super.onDestroyView()
        _binding = null
    }
}
