package app.spacers

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.components2.BackgroundColorId
import com.caldano.homelifestyleclub.R

/** A line of [height] dp, inset by [startMargin] and [endMargin] dp, in a component list. */
@ComponentLayout(layoutId = R.layout.component_divider)
data class Divider(
    override val id: String,
    val height: Int = 1,
    val startMargin: Int = 0,
    val endMargin: Int = 0,
    val backgroundColorId: BackgroundColorId = BackgroundColorId.ResourceColor(R.color.divider_gray),
) : Component2 {
    override fun isSameComponent(otherComponent: Any): Boolean = otherComponent == this
}
