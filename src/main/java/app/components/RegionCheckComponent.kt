/*
 * Builds a selectable row that stands for every location in a Region. The BaseComponent id is the
 * region id with "check" appended. The label wraps the region name between two string resources.
 * The active state is the flag passed in, and the content check compares only the region name and
 * that flag.
 */
package app.components

import app.tracing.Logger
import app.adapter.ComponentLayout
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Region
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.place_check)
class RegionCheckComponent(val region: Region, private val isSelectedFlag: Boolean) : BaseComponent(
    id = region.id + "check",
    label = """
        ${GrittyApplication.appContext.resources.getString(R.string.all)}
        ${region.name}
        ${GrittyApplication.appContext.resources.getString(R.string.locations)}
        """.trimIndent().replace("\n", " "),
    active = isSelectedFlag
) {

    init {
        Logger.logInit()
    }

    override val isActive: Boolean
        get() = isSelectedFlag

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logVerbose()
        val other = otherComponent as? RegionCheckComponent
        // A region with the same name but a different id still counts as the same content here.
        return other?.region?.name == this.region.name && other?.isActive == this.isActive
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionCheckComponent) return false

        if (region != other.region) return false
        if (isSelectedFlag != other.isSelectedFlag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = region.hashCode()
        // This adds 1 when the flag is set and 0 otherwise, matching equals, which also compares
        // region and flag.
        result = 31 * result + if (isSelectedFlag) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RegionCheckComponent(region=$region, isSelected=$isSelectedFlag)"
    }
}
