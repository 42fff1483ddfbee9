/*
 * Describes a row with a leading and a trailing label, colors, Body2 text styles by default,
 * padding scaled by screen density when bound, an optional trailing icon and a clickable flag. The
 * annotation ties it to the dual text layout, and creation is logged.
 */
package app.components2

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.components2.BackgroundColorId.ResourceColor

@ComponentLayout(layoutId = R.layout.component_dual_text)
data class DualTextComponent(
    override val id: String,
    val leadingLabel: String,
    val trailingLabel: String,
    val verticalPadding: Int = 0,
    val horizontalPadding: Int = 16,
    val trailingIcon: Icon? = null,
    val backgroundColorId: BackgroundColorId = ResourceColor(R.color.space_gray),
    val leadingTextColorId: BackgroundColorId = ResourceColor(android.R.color.black),
    val leadingTextStyle: Int = R.style.Body2,
    val trailingTextColorId: BackgroundColorId = ResourceColor(android.R.color.black),
    val trailingTextStyle: Int = R.style.Body2,
    val isClickable: Boolean
) : Component2 {
    init {
        Logger.instance.logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logDebug()
        // A non-matching type becomes null and compares false; otherwise every constructor field,
        // id included, must be equal.
        return otherComponent as? DualTextComponent == this
    }
}
