/*
 * Wraps a region and its selected flag as a list component laid out by region_select, with the
 * region id as its identity.
 */
package app.components

import com.caldano.gritty.repository.models.Region
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger.logEnter
import app.tracing.Logger.logInit

@ComponentLayout(R.layout.region_select)
data class RegionSelectComponent(
    val region: Region,
    val isSelected: Boolean) : Component2 {

    init {
        logInit()
    }

    /**
     * The id is copied once from the region when the component is built, and the id getter returns
     * this copy.
     */
    private val regionId = region.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        logEnter()
        // Components match only when region name and selection flag are both equal, so toggling
        // selection makes the same region a different component.
        return (otherComponent as? RegionSelectComponent)?.region?.name == region.name &&
            (otherComponent as? RegionSelectComponent)?.isSelected == isSelected
    }

    override val id: String get() {
        return regionId
    }
}
