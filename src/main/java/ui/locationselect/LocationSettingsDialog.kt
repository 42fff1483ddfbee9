package ui.locationselect

import analytics.AnalyticsEvent
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding2.LocationSettingsBinding
import app.core.MixpanelTracker
import app.injection.Screen
import app.tracing.Logger
import app.ui.setOnClickThrottled
import javax.inject.Inject

class LocationSettingsDialog : DialogFragment(), Screen {

  init {
    Logger.instance.logCreate()
  }
  @Inject
  lateinit var mixpanelAPIWrapper: MixpanelTracker

  private var binding: LocationSettingsBinding? = null

  /**
   * Throws if read before onCreateView assigns binding or after onDestroyView clears it.
   */
  private val requireBinding get() = binding!!

  private fun onDismissed(dialog: DialogInterface) {
    Logger.instance.logEvent { "CLICK: outside settings dialog window" }
    // Runs when the dialog is cancelled, such as by an outside touch or back press, so
    // LOCATION_EXIT_PROMPT is tracked for those exits.
    mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_EXIT_PROMPT)
    dismiss()
  }

  override fun onStart() {
    super.onStart()
    Logger.instance.logMethod()
    dialog?.window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT),
    )
  }

  // Handle touches outside the dialog
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    onDismissed(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Logger.instance.logMethod()
    // Log location reprompt event
    mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_REPROMPT)
    requireBinding.openSettingsButton.setOnClickThrottled {
      Logger.instance.logInfo { "CLICK! openSettingsButton Open settings" }
      // Open settings details page
      val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // NEW_TASK lets the settings page start in its own task.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Builds "package:" plus this app's package name, which selects this app's details page.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        data = uri
      }

      startActivity(intent)

      // Close dialog after giving users ability to go to settings
      dismiss()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Logger.instance.logMethod()

    binding = LocationSettingsBinding.inflate(
        inflater,
    parent, false
    )
    return requireBinding.root
  }

  override fun onDestroyView() {
    Logger.instance.logMethod()
    super.onDestroyView()
    binding = null
  }

  companion object
}
