/*
 * Describes a single label row with an optional icon, a style, colours, a clickable flag, and
 * padding values that the holder multiplies by screen density.
 */
package app.components2

import androidx.annotation.StyleRes
import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_row_label)
data class RowLabelComponent(
    override val id: String,
    val label: String,
    val icon: Icon? = null,
    val labelColorId: BackgroundColorId = BackgroundColorId.ResourceColor(android.R.color.black),
    @StyleRes val labelStyle: Int = R.style.Subtitle1,
    val backgroundColorId: BackgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
    val verticalPadding: Int = 16,
    val horizontalPadding: Int = 16,
    val isClickable: Boolean = true
) : Component2 {
    init {
        Logger.logInfo()
    }

    /**
     * Sameness is full data-class equality, so a change to any field, such as the icon or
     * isClickable, makes the component count as different.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logTrace()
        return (otherComponent as? RowLabelComponent)?.let {
            it == this
        } ?: false
    }
}
