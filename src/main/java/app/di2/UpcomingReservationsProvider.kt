package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow
import schedule.CheckInStateHandler
import schedule.UpcomingReservationsListFragment

class UpcomingReservationsProvider {
    init {
        Logger.logTrace()
    }

    fun provideFragment(upcomingReservationsListFragment: UpcomingReservationsListFragment): Fragment {
        Logger.logTrace()
        return upcomingReservationsListFragment
    }

    /**
     * A new BooleanStateFlow is tied to the given lifecycle and scope on every call.
     */
    fun provideUpcomingReservationsViewModel(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope,
    ): BooleanStateFlow {
        Logger.logTrace()
        return BooleanStateFlow(lifecycle, coroutineScope)
    }

    /**
     * The fragment serves as the CheckInStateHandler.
     */
    fun provideUpcomingReservationsView(upcomingReservationsListFragment: UpcomingReservationsListFragment): CheckInStateHandler {
        return upcomingReservationsListFragment
    }
}
