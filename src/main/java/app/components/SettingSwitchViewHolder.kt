/*
 * Shows one switchable setting with its label, and sends that setting through the MessageSink
 * whenever the user flips the switch.
 */
package app.components

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.account.BooleanToggle
import app.tracing.Logger
import app.ui.MessageSink
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

class SettingSwitchViewHolder(
  view: View,
  private val switchSettingSender: MessageSink<BooleanToggle>,
) : ComponentViewHolder<SwitchSettingComponent>(view) {

  init {
    Logger.logCreate()
  }

  private val settingLabel: TextView by lazy { view.findViewById<TextView>(R.id.label_settings_title) }
  private val settingSwitch: SwitchCompat by lazy { view.findViewById<SwitchCompat>(R.id.switch_settings) }

  override fun bind(previous: SwitchSettingComponent?, current: SwitchSettingComponent) {
    Logger.logProvide()

    // Clearing the listener before setting isChecked stops a rebind, or a recycled holder's old
    // listener, from sending the bound value as if the user had changed it.
    settingSwitch.setOnCheckedChangeListener(null)

    settingLabel.text = current.label
    settingSwitch.isChecked = current.setting.isEnabled

    settingSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
      Logger.logDebug { "CHECK: settingSwitch $isChecked" }
      // The component's own setting object is changed in place before sending, so the sent value
      // and the bound component both hold the new state.
      current.setting.isEnabled = isChecked
      Logger.logDebug { "postEvent current.setting=${current.setting}" }
      switchSettingSender.send(current.setting)
    }
  }

}
