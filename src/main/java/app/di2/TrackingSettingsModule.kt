package app.di2

import androidx.fragment.app.Fragment
import app.tracing.Logger
import app.tracking2.TrackingSettingsFragment
import app.tracking2.TrackingSheetListener

/**
 * The fragment serves as its own sheet listener and as a Fragment.
 */
class TrackingSettingsModule {
    init {
        Logger.logInvocation()
    }

    fun provideTrackingSettingsPresenter(
        trackingSettingsFragment: TrackingSettingsFragment
    ): TrackingSheetListener {
        Logger.logInvocation()
        return trackingSettingsFragment
    }

    fun provideTrackingSettingsFragment(
        trackingSettingsFragment: TrackingSettingsFragment
    ): Fragment {
        Logger.logInvocation()
        return trackingSettingsFragment
    }
}
