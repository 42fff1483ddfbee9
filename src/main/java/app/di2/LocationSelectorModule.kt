/*
 * Binds MultiLocationSelectDialogFragment as the Fragment for its graph. It supplies
 * LOCATION_SELECTOR_VIEWED as the screen key that ViewEventModule passes to ViewEventLogger.
 */
package app.di2

import androidx.fragment.app.Fragment
import analytics.ViewedScreen
import app.tracing.Logger
import ui.locationselect.MultiLocationSelectDialogFragment
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class LocationSelectorModule {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideLocationSelectorFragment(multiLocationSelectDialogFragment: MultiLocationSelectDialogFragment): Fragment {
        Logger.logTrace()
        return multiLocationSelectDialogFragment
    }

    @Provides
    fun provideLocationViewKey(): ViewedScreen {
        Logger.logTrace()
        return ViewedScreen.LOCATION_SELECTOR_VIEWED
    }
}
