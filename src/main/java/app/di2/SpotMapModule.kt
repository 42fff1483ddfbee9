/*
 * Binds SpotMapFragment as Fragment and as FilterActionListener, both resolving to one fragment
 * instance. It also supplies RESERVATION_PICK_YOUR_SPOT_VIEWED as the screen's ViewedScreen value.
 */
package app.di2

import analytics.ViewedScreen
import androidx.fragment.app.Fragment
import app.tracing.Logger
import com.caldano.gritty.ui.reserve.SpotMapFragment
import dagger.Module
import dagger.Provides
import schedule.FilterActionListener

@Module
@JvmSuppressWildcards
class SpotMapModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(spotMapFragment: SpotMapFragment): Fragment {
        Logger.printProvide()
        return spotMapFragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(spotMapFragment: SpotMapFragment): FilterActionListener {
        Logger.printProvide()
        return spotMapFragment
    }

    @ActivityScoped
    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.printProvide()
        return ViewedScreen.RESERVATION_PICK_YOUR_SPOT_VIEWED
    }
}
