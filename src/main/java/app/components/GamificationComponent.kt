/*
 * Wraps gamification tiles and a pair of badge colours as a list component annotated with the
 * gamification_component layout, logging each construction.
 */
package app.components

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.api.models.TileWithComponents
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.gamification_component)
data class GamificationComponent(
    val gamificationList: List<TileWithComponents>,
    val badgeColors: Pair<Int, Int>
) : Component {
    init {
        Logger.instance.logInit()
    }

    /**
     * Every instance gets the same class-name id, so the id cannot tell two of these apart.
     */
    override val id = javaClass.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logMethod()
        // Data-class equality compares both the tile list and the badge colours.
        return otherComponent is GamificationComponent && otherComponent == this
    }
}
