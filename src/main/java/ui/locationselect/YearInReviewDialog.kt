/*
 * Shows a confetti year-in-review popup that either opens a themed link or closes, and it sends
 * SHOW_NEXT to the popup queue in both cases. The link comes from the ArgsInternalAdUrl argument,
 * and when it is empty the dialog sends SHOW_NEXT and dismisses itself without showing content.
 * Otherwise onViewCreated fills the title with the current year and the body with the tenant's
 * brand name, wires both buttons and marks the popup as shown. The dialog cannot be cancelled, and
 * the back key's up event is consumed.
 */
package ui.locationselect

import analytics.AnalyticsEvent
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding2.YirDialogBinding
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.core.MixpanelTracker
import app.repository.TenantConfigStore
import app.injection.Screen
import app.tabs.SettingsHolder
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.ShowMode
import app.ui.createChartStyle
import java.util.Calendar
import javax.inject.Inject

class YearInReviewDialog : DialogFragment(), Screen {

  init {
    Logger.instance.logCreate()
  }

  @Inject
  lateinit var marianaSettings: SettingsHolder
  @Inject
  lateinit var navigator: Navigator
  @Inject
  lateinit var sharedPrefsRepository: TenantConfigStore
  @Inject
  lateinit var themePersistence: ThemeStore
  @Inject
  lateinit var queueEventSender: @JvmSuppressWildcards MessageSink<ShowMode>
  @Inject
  lateinit var mixpanelAPIWrapper: MixpanelTracker
  private var binding: YirDialogBinding? = null
  /**
   * Throws if read before onCreateView assigns binding or after onDestroyView clears it.
   */
  private val requireBinding get() = binding!!

  // intercept hardware back-button events
  private fun onKeyPressed(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
    // Returns true only for the back key's up event, which marks it handled so the dialog skips
    // its own back processing. All other key events return false.
    Logger.instance.logInfo { "PRESS: keyCode=$keyCode" }
    // if back pressed and UP key
    return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
  }

  private fun onYirOpenClicked(internalAd: String, view: View) {
    Logger.instance.logInfo { "CLICK: yirOpenButton YIR open button " +
        "URL->$internalAd" }
    // internalAd is the URL captured in onViewCreated, and this click handler is only attached
    // when that URL is non-empty.
    navigator.startWithTheme(internalAd, requireContext(), themePersistence)
    mixpanelAPIWrapper.track(AnalyticsEvent.ANDROID_YIR_VIEW_MODULE)
    // Both buttons send SHOW_NEXT before dismiss. Only the close button also runs the confetti call.
    queueEventSender.send(ShowMode.SHOW_NEXT)
    dismiss()
  }

  private fun onYirCloseClicked(view: View) {
    Logger.instance.logInfo { "CLICK: yirCloseButton YIR close button" }
    mixpanelAPIWrapper.track(AnalyticsEvent.ANDROID_YIR_CLOSE_MODULE)
    queueEventSender.send(ShowMode.SHOW_NEXT)
    requireBinding.confettiView.stop(createChartStyle())
    dismiss()
  }

  override fun onStart() {
    Logger.instance.logMethod()
    super.onStart()
    // The window is full-width and content-height with a transparent background, so only the
    // layout's own shape shows.
    dialog?.window?.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
    )

    dialog?.window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT),
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger.instance.logMethod()
    super.onViewCreated(view, savedInstanceState)

    requireBinding.confettiView.start(createChartStyle())
    // requireArguments throws if no arguments bundle was set. A missing key falls back to the
    // empty string, which takes the else branch.
    val internalAdUrl = requireArguments().getString(
        "ArgsInternalAdUrl",
    ""
    )
    if (internalAdUrl.length > 0) {
      val brandName = sharedPrefsRepository.getTenantConfig().brandName
      val currentDate = Calendar.getInstance()
      // The year comes from the device's default calendar and time zone at the moment the view is
      // created.
      val year = currentDate.get(Calendar.YEAR)
      requireBinding.yirTitleCopy.text = resources.getString(
          R.string.yir_look_back,
      year,
      )
      requireBinding.yirBodyCopy.text = resources.getString(
          R.string.yir_is_ready,
      brandName,
      )
      requireBinding.yirOpenButton.setOnClickListener {
        onYirOpenClicked(internalAdUrl, it)
      }
      requireBinding.yirCloseButton.setOnClickListener {
        onYirCloseClicked(it)
      }
      // The popup is marked shown only in this branch, so an empty URL leaves the flag untouched.
      marianaSettings.userSettings.setYirPopupShown(true)
    } else {
      // With no URL there is nothing to show, so SHOW_NEXT is sent and dismiss is called straight from
      // onViewCreated.
      queueEventSender.send(ShowMode.SHOW_NEXT)
      dismiss()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Logger.instance.logMethod()

    // remove title bar, should only have content area
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

    // Because the dialog is non-cancelable, outside touches and back do not close it. It is
    // dismissed from the button handlers or from the empty-URL branch.
    isCancelable = false

    // intercept Android back button
    dialog?.setOnKeyListener { dialog, keyCode, event -> onKeyPressed(dialog, keyCode, event) }

    binding = YirDialogBinding.inflate(inflater, parent, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    Logger.instance.logMethod()
    super.onDestroyView()
    // The binding is cleared after super, so requireBinding fails instead of reaching a destroyed
    // view.
    binding = null
  }

  companion object
}
