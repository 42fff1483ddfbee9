/*
 * Describes a sub-header for one schedule filter group: its count and whether more options exist,
 * shown with the view-all layout.
 */
package app.components

import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout
import schedule.ScheduleFilterGroup

@ComponentLayout(layoutId = R.layout.component_view_all)
data class FilterSubHeaderComponent(
    val filterType: ScheduleFilterGroup,
    val count: Int,
    val hasMoreOptions: Boolean
) : Component2 {

    init {
        Logger.instance.logInit()
    }

    /**
     * Derived from the filter group, so headers for the same group share an id. isSameComponent
     * compares all three constructor fields, the same fields the data-class equals uses.
     */
    override val id: String = filterType.toString()

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logEnter()
        return otherComponent is FilterSubHeaderComponent &&
                otherComponent.filterType == filterType &&
                otherComponent.count == count &&
                otherComponent.hasMoreOptions == hasMoreOptions
    }
}
