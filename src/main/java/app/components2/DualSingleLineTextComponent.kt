/*
 * Describes one row with a leading and a trailing label, their colors and text styles (Label2 by
 * default), padding that the view holder scales by screen density, an optional trailing icon and a
 * clickable flag. The annotation ties it to the single-line dual text layout, and each instance
 * logs its creation.
 */
package app.components2

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.components2.BackgroundColorId.ResourceColor

@ComponentLayout(layoutId = R.layout.component_single_line_dual_text)
data class DualSingleLineTextComponent(
    override val id: String,
    val leadingLabel: String,
    val trailingLabel: String,
    val verticalPadding: Int = 0,
    val horizontalPadding: Int = 16,
    val trailingIcon: Icon? = null,
    val backgroundColorId: BackgroundColorId = ResourceColor(R.color.space_gray),
    val leadingTextColorId: BackgroundColorId = ResourceColor(android.R.color.black),
    val leadingTextStyle: Int = R.style.Label2,
    val trailingTextColorId: BackgroundColorId = ResourceColor(android.R.color.black),
    val trailingTextStyle: Int = R.style.Label2,
    val isClickable: Boolean
) : Component2 {

    init {
        Logger.instance.logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logDebug()
        // as? gives null for any other type, so those compare false; a match uses data-class
        // equality over every constructor field, id included.
        return otherComponent as? DualSingleLineTextComponent == this
    }
}
