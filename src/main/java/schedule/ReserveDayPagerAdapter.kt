/*
 * Feeds a ViewPager2 one ClassListFragment per day, where page position is the number of days
 * after today; the page count is the days until Monday plus 63, so with 3 days until Monday the
 * pager holds 66 pages.
 */
package schedule

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.advanceDays
import app.core.daysUntilMonday
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import java.util.Calendar

class ReserveDayPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
): FragmentStateAdapter(fragmentManager, lifecycle) {
    init { logCreate() }

    override fun createFragment(position: Int): Fragment {
        logDebug()
        // Each call reads the current clock, so the base date is taken when the fragment is
        // created.
        return Calendar.getInstance().let { calendar ->
            ClassListFragment.newInstance(calendar.advanceDays(position).timeInMillis)
        }
    }

    override fun getItemCount(): Int {
        logDebug()
        return Calendar.getInstance().let { calendar ->
            // Nine weeks (63 days) on top of the days until Monday
            calendar.daysUntilMonday() + 63
        }
    }
}
