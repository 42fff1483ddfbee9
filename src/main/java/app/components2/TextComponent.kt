/*
 * Describes a styled text row for a component-driven list, tied to its layout by the annotation.
 * The fields carry content, padding, colours and text style. Sameness is full data-class equality,
 * so any changed field counts as a different component.
 */
package app.components2

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_text)
data class TextComponent(
    override val id: String,
    val content: String,

    val verticalPadding: Int = 0,
    val verticalPaddingBottom: Int = -1,
    val horizontalPadding: Int = 16,
    val horizontalPaddingEnd: Int = -1,
    val backgroundColorId: BackgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
    val textColorId: BackgroundColorId = BackgroundColorId.ResourceColor(android.R.color.black),
    val textStyle: Int = R.style.Body2,
) : Component {

    init {
        Logger.log()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logMethod()
        // The safe cast yields null for any other type, and null never equals this, so other types
        // give false.
        return otherComponent as? TextComponent == this
    }
}

/**
 * InstructorItem is only another name for the same type, not a separate class.
 */
typealias InstructorItem = TextComponent
