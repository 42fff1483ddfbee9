/*
 * Describes a blank row of a component list, drawn by the spacer view holders, with a grey
 * background by default.
 */
package app.spacers

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.components2.BackgroundColorId
import com.caldano.homelifestyleclub.R

/** Empty space of [height] dp in a component list. */
@ComponentLayout(layoutId = R.layout.component_spacer)
data class Padding(
    override val id: String,
    val height: Int,
    val backgroundColorId: BackgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
) : Component2 {
    /**
     * Data class equality, so this matches only when every field, id included, is equal.
     */
    override fun isSameComponent(otherComponent: Any): Boolean = otherComponent == this
}
