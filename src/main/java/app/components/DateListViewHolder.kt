/*
 * Binds a week row of seven day cells: each bind hands the component's days to the DayListView and
 * rewires the click listener of every cell by position. Cell i matches day i+1, so the layout ids
 * date_item_1..7 must follow the same order as day1..day7. Tapping a future, unselected day logs,
 * records an analytics tap, then sends a DateSelected message followed by an UpdatePage message
 * for that date.
 */
package app.components

import android.view.View
import android.widget.LinearLayout
import analytics.AnalyticsTracker
import analytics.UserAction
import app.adapter.ComponentViewHolder
import app.tracing.Logger.logEnter
import app.tracing.Logger.logEvent
import app.tracing.Logger.logInit
import app.ui.MessageSender
import com.caldano.gritty.ui.util.DayListView
import com.caldano.homelifestyleclub.R
import schedule.ScheduleAction

class DateListViewHolder(
    val view: View,
    private val dateEventSender: MessageSender<ScheduleAction.DateSelected>,
    private val updatePageEventSender: MessageSender<ScheduleAction.UpdatePage>,
    private val eventAnalytics: AnalyticsTracker
) : ComponentViewHolder<DayListComponent>(view) {

    init {
        logInit()
    }

    private val dayListItem1 by lazy { view.findViewById<LinearLayout>(R.id.date_item_1) }
    private val dayListItem2 by lazy { view.findViewById<LinearLayout>(R.id.date_item_2) }
    private val dayListItem3 by lazy { view.findViewById<LinearLayout>(R.id.date_item_3) }
    private val dayListItem4 by lazy { view.findViewById<LinearLayout>(R.id.date_item_4) }
    private val dayListItem5 by lazy { view.findViewById<LinearLayout>(R.id.date_item_5) }
    private val dayListItem6 by lazy { view.findViewById<LinearLayout>(R.id.date_item_6) }
    private val dayListItem7 by lazy { view.findViewById<LinearLayout>(R.id.date_item_7) }
    /**
     * Reading the lazy properties inside listOf forces all seven lookups while the holder is being
     * built, so the lazy delegates do not defer them.
     */
    private val dayListItems = listOf(dayListItem1, dayListItem2, dayListItem3, dayListItem4, dayListItem5, dayListItem6, dayListItem7)
    private val dayListView by lazy { view.findViewById<DayListView>(R.id.day_list_view) }

    override fun bind(previousItem: DayListComponent?, currentItem: DayListComponent) {
        logEnter()
        // Puts the seven day fields into a list so that index 0..6 lines up with dayListItems.
        val daysOfWeek = currentItem.days.run { listOf(day1, day2, day3, day4, day5, day6, day7) }
        dayListView.daysOfWeek = currentItem.days

        dayListItems.forEachIndexed { index, dayListItem ->
            // Past days and the already selected day are not clickable
            if (daysOfWeek[index].beforePresent || daysOfWeek[index].isSelected) {
                // Clearing here drops any listener set by an earlier bind of this holder, which
                // would otherwise still fire for a day that is now past or selected.
                dayListItem.setOnClickListener(null)

            } else
                dayListItem.setOnClickListener {
                    logEvent { "CLICK: dayItem" }
                    eventAnalytics.userTapped(UserAction.SCHEDULE_SELECT_DAY_TAPPED)
                    logEvent { "postEvent ScheduleAction.DateSelected(${daysOfWeek[index].date})"}
                    // DateSelected is always sent before UpdatePage for the same date.
                    dateEventSender.send(ScheduleAction.DateSelected(daysOfWeek[index].date))
                    logEvent { "postEvent ScheduleAction.UpdatePage(${daysOfWeek[index].date})" }
                    updatePageEventSender.send(ScheduleAction.UpdatePage(daysOfWeek[index].date))
                }
        }
    }
}
