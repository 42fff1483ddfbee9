/*
 * Exposes the injected TrackingSettingsFragment both as TrackingSheetListener and as the generic
 * Fragment, with no separate presenter or wrapper object.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import app.tracing.Logger
import app.tracking2.TrackingSettingsFragment
import app.tracking2.TrackingSheetListener

@Module
@JvmSuppressWildcards
class TrackingSettingsModule {
    init {
        Logger.logInvocation()
    }

    /**
     * Code depending on TrackingSheetListener receives this fragment directly, so its callbacks
     * land in the fragment.
     */
    @Provides
    fun provideTrackingSettingsPresenter(
        trackingSettingsFragment: TrackingSettingsFragment
    ): TrackingSheetListener {
        Logger.logInvocation()
        return trackingSettingsFragment
    }

    @Provides
    fun provideTrackingSettingsFragment(
        trackingSettingsFragment: TrackingSettingsFragment
    ): Fragment {
        Logger.logInvocation()
        return trackingSettingsFragment
    }
}
