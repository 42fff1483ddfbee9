/*
 * A list item model for one advertisement, drawn with the advertisement_item layout. Its identity
 * checks use full data-class equality, so any change to the advertisement or the display metrics
 * makes it a different component.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import app.ui.DisplayHelper
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.advertisement_item)
data class AdvertisingComponent constructor(
    val advertisement: Advertisement,
    val screenMetrics: DisplayHelper
) : Component2 {

    init {
        Logger.logInit()
    }

    /**
     * Every instance gets the same id, the class name, so id alone cannot tell two advertisements
     * apart.
     */
    override val id: String = AdvertisingComponent::class.java.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logEntry()
        return if (otherComponent is AdvertisingComponent) {
            // Data-class equality compares both advertisement and screenMetrics.
            otherComponent == this
        } else {
            false
        }
    }

}
