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
import ui.createChartStyle
import java.util.Calendar

class YearInReviewDialog : DialogFragment(), Screen {

  init {
    Logger.instance.logCreate()
  }

  lateinit var marianaSettings: SettingsHolder
  lateinit var navigator: Navigator
  lateinit var sharedPrefsRepository: TenantConfigStore
  lateinit var themePersistence: ThemeStore
  lateinit var queueEventSender: MessageSink<ShowMode>
  lateinit var mixpanelAPIWrapper: MixpanelTracker
  private var binding: YirDialogBinding? = null
  /**
   * Throws if read before onCreateView assigns binding or after y1 clears it.
   */
  private val requireBinding get() = binding!!

  // intercept hardware back-button events
  private fun onKeyPressed(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
    // Only the back key's release returns true and is consumed; its press and every other key pass
    // through.
    Logger.instance.logInfo { "PRESS: keyCode=$keyCode" }
    // if back pressed and UP key
    return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
  }

  private fun onYirOpenClicked(internalAd: String, view: View) {
    Logger.instance.logInfo { "CLICK: yirOpenButton YIR open button " +
        "URL->$internalAd" }
    navigator.startWithTheme(internalAd, u2(), themePersistence)
    mixpanelAPIWrapper.track(AnalyticsEvent.ANDROID_YIR_VIEW_MODULE)
    // Both buttons send SHOW_NEXT before P2. Only the close button also runs the confetti call.
    queueEventSender.send(ShowMode.SHOW_NEXT)
    P2()
  }

  private fun onYirCloseClicked(view: View) {
    Logger.instance.logInfo { "CLICK: yirCloseButton YIR close button" }
    mixpanelAPIWrapper.track(AnalyticsEvent.ANDROID_YIR_CLOSE_MODULE)
    queueEventSender.send(ShowMode.SHOW_NEXT)
    requireBinding.confettiView.c(createChartStyle())
    P2()
  }

  override fun O1() {
    Logger.instance.logMethod()
    super.O1()
    // Full width with content height. The transparent background leaves only the inflated layout
    // visible.
    S2()?.window?.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
    )

    S2()?.window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT),
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger.instance.logMethod()
    super.onViewCreated(view, savedInstanceState)

    requireBinding.confettiView.b(createChartStyle())
    // A missing argument falls back to "", which takes the else branch below.
    val internalAdUrl = t2().getString(
        "ArgsInternalAdUrl",
    ""
    )
    if (internalAdUrl.length > 0) {
      val brandName = sharedPrefsRepository.tenantConfig.brandName
      // The year comes from the device's default time zone and locale calendar.
      val currentDate = Calendar.getInstance()
      val year = currentDate.get(Calendar.YEAR)
      requireBinding.titleCopy.text = M0().getString(
          R.string.yir_look_back,
      year,
      )
      requireBinding.bodyCopy.text = M0().getString(
          R.string.yir_is_ready,
      brandName,
      )
      requireBinding.openButton.setOnClickListener {
        onYirOpenClicked(internalAdUrl, it)
      }
      requireBinding.closeButton.setOnClickListener {
        onYirCloseClicked(it)
      }
      // The shown flag is set only when there is a URL to display. The empty-URL path leaves it
      // untouched.
      marianaSettings.userSettings.setYearInReviewShown(true)
    } else {
      // With no URL there is nothing to show, so SHOW_NEXT is sent and P2 is called straight from
      // onViewCreated.
      queueEventSender.send(ShowMode.SHOW_NEXT)
      P2()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Logger.instance.logMethod()

    // remove title bar, should only have content area
    S2()?.requestWindowFeature(Window.FEATURE_NO_TITLE)

    Z2(false)

    // intercept Android back button
    S2()?.setOnKeyListener { dialog, keyCode, event -> onKeyPressed(dialog, keyCode, event) }

    binding = YirDialogBinding.inflate(inflater, parent, false)
    return requireBinding.root
  }

  override fun y1() {
    Logger.instance.logMethod()
    super.y1()
    binding = null
  }

  companion object
}
