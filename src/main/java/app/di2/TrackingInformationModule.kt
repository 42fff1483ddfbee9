package app.di2

import androidx.fragment.app.Fragment
import app.tracing.Logger
import app.tracking2.TrackingInformationDialog
import app.tracking2.TrackingInformationState
import app.ui.StateConsumer

/**
 * One dialog instance serves both as a Fragment and as the consumer of tracking information state.
 */
class TrackingInformationModule {
    init {
        Logger.logInvocation()
    }

    /**
     * The dialog receives state updates directly.
     */
    fun provideTrackingInformationPresenter(
        trackingInformationDialogFragment: TrackingInformationDialog
    ): StateConsumer<TrackingInformationState> {
        Logger.logInvocation()
        return trackingInformationDialogFragment
    }

    fun provideTrackingInformationFragment(
        trackingInformationDialogFragment: TrackingInformationDialog
    ): Fragment {
        Logger.logInvocation()
        return trackingInformationDialogFragment
    }
}
