/*
 * Shows a confetti popup that cannot be cancelled and records the date it was shown. Tapping its
 * open button asks the popup queue for the next entry and closes it. onCreateView removes the
 * title, blocks cancelling, traps back-key handling and inflates the binding. onViewCreated starts
 * the confetti, wires the button and stores the date, and onStart sizes the window. The binding
 * exists only between onCreateView and onDestroyView.
 */
package ui.locationselect

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding2.BirthdayDialogBinding
import app.injection.Screen
import org.joda.time.DateTime
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.ShowMode
import app.ui.createChartStyle
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class BirthdayDialog : DialogFragment(),
    Screen {

  init {
    Logger.instance.logCreate()
  }
  @Inject
  lateinit var marianaSettings: SettingsHolder
  @Inject
  lateinit var queueEventSender: @JvmSuppressWildcards MessageSink<ShowMode>

  private var binding: BirthdayDialogBinding? = null

  /**
   * Throws if read before onCreateView assigns binding or after onDestroyView clears it back to null.
   */
  private val requireBinding get() = binding!!

  // intercept hardware back-button events
  private fun onKeyPressed(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
    // Returning true marks the event as handled, so the dialog skips its own processing. Only the
    // back key's up event returns true; every other key event, including back's down event,
    // returns false.
    Logger.instance.logInfo { "PRESS: keyCode=$keyCode" }
    // if back pressed and UP key
    return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
  }

  private fun onOpenButtonClicked(view: View) {
    Logger.instance.logInfo { "CLICK: birthdayOpenButton " +
        "Birthday Hurray button" }
    // SHOW_NEXT is sent before dismiss on every click of the open button.
    queueEventSender.send(ShowMode.SHOW_NEXT)
    requireBinding.konfettiView.stop(createChartStyle())
    dismiss()
  }

  override fun onStart() {
    Logger.instance.logMethod()
    super.onStart()

    // The MATCH_PARENT width set here is replaced straight after by setWidthPercent, which keeps
    // the WRAP_CONTENT height.
    dialog?.window?.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
    )
    // size the dialog to 90% of the screen width
    setWidthPercent(90)

    dialog?.window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT),
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger.instance.logMethod()
    super.onViewCreated(view, savedInstanceState)

    requireBinding.konfettiView.start(createChartStyle())
    requireBinding.birthdayOpenButton.setOnClickListener {
      onOpenButtonClicked(it)
    }
    val datetime = DateTime.now()
    val sdf = SimpleDateFormat("YYYY-MM-dd", java.util.Locale.getDefault())
    val formattedDate = sdf.format(Date(datetime.millis))
    // This is written on every view creation, so a recreated view stores the current date again.
    marianaSettings.userSettings.birthdayPopupShown = formattedDate
  }

  fun setWidthPercent(percentage: Int) {
    Logger.instance.logMethod()
    // Example: 90 gives 0.9, so on a screen 1080 pixels wide the window becomes 972 pixels wide,
    // with any fraction dropped by toInt.
    val percent = percentage.toFloat() / 100

    // These are the system display metrics, which give the full screen size rather than values
    // from this fragment's context.
    val dm = Resources.getSystem().displayMetrics
    val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }

    val percentWidth = rect.width() * percent
    dialog?.window?.setLayout(percentWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Logger.instance.logMethod()
    // remove title bar, should only have content area
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // With isCancelable false, outside touches and back cannot close the dialog, which leaves the
    // open button as this class's way to close it.
    isCancelable = false

    // intercept Android back button
    dialog?.setOnKeyListener { dialog, keyCode, event ->
      onKeyPressed(dialog, keyCode, event)
    }

    binding = BirthdayDialogBinding.inflate(inflater, parent, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    Logger.instance.logMethod()
    super.onDestroyView()
    // The binding is cleared after super, so later reads through requireBinding fail instead of
    // holding the destroyed view.
    binding = null
  }

  companion object
}
