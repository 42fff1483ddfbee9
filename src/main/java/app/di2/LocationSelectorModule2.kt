/*
 * Binds LocationSelectDialogFragment as the scope's Fragment, so a dialog fragment fills the same
 * slot that screen fragments fill elsewhere. It also supplies LOCATION_SELECTOR_VIEWED as the
 * scope's ViewedScreen.
 */
package app.di2

import analytics.ViewedScreen
import androidx.fragment.app.Fragment
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import ui.locationselect.LocationSelectDialogFragment

@Module
@JvmSuppressWildcards
class LocationSelectorModule2 {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(locationSelectDialogFragment: LocationSelectDialogFragment): Fragment {
        Logger.printProvide()
        return locationSelectDialogFragment
    }

    @ActivityScoped
    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.printProvide()
        return ViewedScreen.LOCATION_SELECTOR_VIEWED
    }
}
