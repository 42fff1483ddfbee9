/*
 * Binds the upcoming-classes row. On each bind it sets a click handler on the view-all link that
 * logs the tap, reports it to analytics and opens the instructor's full class list through the
 * navigator.
 */
package app.components2

import analytics.AnalyticsTracker
import analytics.UserAction
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.adapter.ComponentViewHolder
import app.core.withArgs
import app.reserve.instructor.InstructorAllClassesFragment
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R

class UpcomingClassesViewHolder(private val view: View, private val navigator: Navigator, private val eventAnalytics: AnalyticsTracker) : ComponentViewHolder<UpcomingClassesComponent>(view) {
    /**
     * Looked up once on first access and then cached; the cast throws ClassCastException if the
     * view is not a CoordinatorLayout.
     */
    private val viewAllClassesLayout by lazy { view.findViewById(R.id.view_all_link_layout) as CoordinatorLayout }

    init {
        Logger.log()
    }

    override fun bind(previousComponent: UpcomingClassesComponent?, current: UpcomingClassesComponent) {
        Logger.logMethod()
        // The listener is replaced on every bind so that the lambda captures the current
        // component, and a recycled holder opens the right instructor; previousComponent is not
        // used.
        viewAllClassesLayout.setOnClickListener {
            Logger.logEvent { "CLICK: view_all_link_layout" }
            eventAnalytics.userTapped(UserAction.INSTRUCTOR_PROFILE_VIEW_ALL_TAPPED)
            navigator.show(
                    InstructorAllClassesFragment().withArgs(
                            "INSTRUCTOR_KEY+InstructorAllClassesFragment" to current.instructor
                    )
            )
        }
    }
}
