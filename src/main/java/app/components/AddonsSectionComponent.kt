/*
 * Holds a section's id and the list of addon entries it shows, tied to the addons section layout.
 * Identity, equality and hashing all use both the id and the whole addon list.
 */
package app.components

import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_addons_section)
class AddonsSectionComponent(
    override val id: String,
    val addons: List<AddonComponent>
) : Component2 {

    init {
        Logger.instance.logInit()
    }

    /**
     * Delegates to equals, so a section counts as the same only when its id and every addon entry
     * match.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logEnter()
        return otherComponent is AddonsSectionComponent && otherComponent == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddonsSectionComponent) return false

        if (id != other.id) return false
        if (addons != other.addons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines the same two fields as equals with the usual factor of 31, keeping equal
        // sections' hashes equal.
        result = 31 * result + addons.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddonsSectionComponent(id=$id, addons=$addons)"
    }
}
