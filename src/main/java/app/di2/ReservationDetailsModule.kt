/*
 * Wires the reservation details screen. ReservationDetailsFragment is bound as Fragment and as
 * ReserveEventListener. A BooleanStateFlow2 is built from the graph's Lifecycle and
 * CoroutineScope, matching the providers in ScheduleModule and ClassHistoryListModule.
 * RESERVATION_DETAILS_VIEWED is supplied as the screen's ViewedScreen.
 */
package app.di2

import analytics.ViewedScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow2
import schedule.ReserveEventListener

@Module
@JvmSuppressWildcards
class ReservationDetailsModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(reservationDetailsFragment: ReservationDetailsFragment): Fragment {
        Logger.printProvide()
        return reservationDetailsFragment
    }

    @ActivityScoped
    @Provides
    fun provideLifecycleCoroutineBinder(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope
    ): BooleanStateFlow2 {
        Logger.printProvide()
        return BooleanStateFlow2(lifecycle, coroutineScope)
    }

    @ActivityScoped
    @Provides
    fun providePresenter(reservationDetailsFragment: ReservationDetailsFragment): ReserveEventListener {
        Logger.printProvide()
        return reservationDetailsFragment
    }

    @ActivityScoped
    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.printProvide()
        return ViewedScreen.RESERVATION_DETAILS_VIEWED
    }
}
