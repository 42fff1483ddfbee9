/*
 * A list item that wraps a list of child components and is drawn with the advertisement-list
 * layout. Two instances count as the same component only when their child lists are equal.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.component_advertisement_list)
data class AdvertisingListComponent constructor(
    val components: List<Component2>
) : Component2 {

    init {
        Logger.logInit()
    }

    /**
     * All instances share the class name as their id.
     */
    override val id: String = AdvertisingListComponent::class.java.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logEntry()
        return if (otherComponent is AdvertisingListComponent) {
            // The data-class equality compares the components lists, which means element by
            // element and in order.
            otherComponent == this
        } else {
            false
        }
    }

}
