/*
 * Describes a labelled checkbox row with a label style, colours and padding values that the holder
 * multiplies by screen density to get pixels.
 */
package app.components2

import androidx.annotation.StyleRes
import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_row_checkbox)
data class RowCheckboxComponent(
    override val id: String,
    val label: String,
    val isSelected: Boolean,
    val labelColorId: BackgroundColorId = BackgroundColorId.ResourceColor(android.R.color.black),
    @StyleRes val labelStyle: Int = R.style.Subtitle1,
    val backgroundColorId: BackgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
    val verticalPadding: Int = 16,
    val horizontalPadding: Int = 16
) : Component2 {

    init {
        Logger.logInfo()
    }

    /**
     * Sameness uses full data-class equality, so a change to any field, including isSelected,
     * makes the component count as different.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logTrace()
        return (otherComponent as? RowCheckboxComponent)?.let {
            it == this
        } ?: false
    }
}
