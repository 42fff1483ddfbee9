/*
 * Binds the injected TrackingInformationDialog as the generic Fragment and as
 * StateConsumer<TrackingInformationState>. Because this module includes LaunchDialogModule, every
 * component installing it also gets that module's bindings.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import app.tracing.Logger
import app.tracking2.TrackingInformationDialog
import app.tracking2.TrackingInformationState
import app.ui.StateConsumer

@Module(includes = [LaunchDialogModule::class])
@JvmSuppressWildcards
class TrackingInformationModule {
    init {
        Logger.logInvocation()
    }

    /**
     * Returns the dialog itself, so state pushed to this consumer reaches the dialog.
     */
    @Provides
    fun provideTrackingInformationPresenter(
        trackingInformationDialogFragment: TrackingInformationDialog
    ): StateConsumer<TrackingInformationState> {
        Logger.logInvocation()
        return trackingInformationDialogFragment
    }

    @Provides
    fun provideTrackingInformationFragment(
        trackingInformationDialogFragment: TrackingInformationDialog
    ): Fragment {
        Logger.logInvocation()
        return trackingInformationDialogFragment
    }
}
