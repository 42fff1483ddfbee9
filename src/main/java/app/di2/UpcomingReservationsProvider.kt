/*
 * Dagger module for the upcoming reservations list. The fragment is returned both as the Fragment
 * and as the CheckInStateHandler. A BooleanStateFlow2 is built from the Lifecycle and
 * CoroutineScope that the graph supplies.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow2
import schedule.CheckInStateHandler
import schedule.UpcomingReservationsListFragment

@Module
@JvmSuppressWildcards
class UpcomingReservationsProvider {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideFragment(upcomingReservationsListFragment: UpcomingReservationsListFragment): Fragment {
        Logger.logTrace()
        return upcomingReservationsListFragment
    }

    /**
     * A new BooleanStateFlow2 is tied to the given lifecycle and scope on every call.
     */
    @Provides
    fun provideUpcomingReservationsViewModel(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope,
    ): BooleanStateFlow2 {
        Logger.logTrace()
        return BooleanStateFlow2(lifecycle, coroutineScope)
    }

    /**
     * The list fragment itself implements CheckInStateHandler.
     */
    @Provides
    fun provideUpcomingReservationsView(upcomingReservationsListFragment: UpcomingReservationsListFragment): CheckInStateHandler {
        return upcomingReservationsListFragment
    }
}
