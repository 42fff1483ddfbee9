/*
 * Pairs a BooleanToggle setting with a label for the component_switch_settings layout. Its id is
 * the toggle's runtime class name, so components built from toggles of the same class share one
 * id. The content check compares the enabled state and the label. equals and hashCode use the
 * toggle object and the label.
 */
package app.components

import app.account.BooleanToggle
import app.tracing.Logger
import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_switch_settings)
class SwitchSettingComponent(
    val setting: BooleanToggle,
    val label: String
) : Component2 {

    private val settingClassName: String

    init {
        Logger.logInit()
        // This is the fully qualified class name, so two instances of one toggle class give the
        // same id string.
        settingClassName = setting::class.java.name
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logVerbose()
        val other = otherComponent as? SwitchSettingComponent
        // Toggles of different classes still count as the same content when their enabled state
        // and label match.
        return other?.setting?.isEnabled == this.setting.isEnabled &&
               other.label == this.label
    }

    override val id: String
        get() = settingClassName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchSettingComponent) return false

        if (setting != other.setting) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = setting.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitchSettingComponent(setting=$setting, label=$label)"
    }
}
