/*
 * Describes one selectable quantity option together with the callback invoked when it is chosen.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.homelifestyleclub.R
import app.tracing.Logger

@ComponentLayout(R.layout.component_quantity)
class QuantityComponent(
    val quantity: String,
    val selected: Boolean,
    val onItemSelected: (quantity: String) -> Unit
) : Component2 {
    override val id: String = quantity

    /**
     * Not a data class, so the callback is ignored: the quantity and its selection state alone
     * decide sameness, and any other type gives false.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logCalled()
        return (otherComponent as? QuantityComponent)?.let {
            return this.id == it.id && this.selected == it.selected
        } ?: false
    }

    init {
        Logger.logCreated()
    }
}
