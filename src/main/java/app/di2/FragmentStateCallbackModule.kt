/*
 * Binds ProfileImageDialogFragment as the StateConsumer of SessionState. Whatever in this graph
 * requests that consumer pushes session state straight to the dialog fragment itself.
 */
package app.di2

import app.account.SessionState
import app.tracing.Logger
import app.ui.StateConsumer
import ui.locationselect.ProfileImageDialogFragment
import dagger.Module
import dagger.Provides

/**
 * Dagger module to provide the state callback from [ProfileImageDialogFragment].
 */
@Module
@JvmSuppressWildcards
class FragmentStateCallbackModule {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideStateCallback(fragment: ProfileImageDialogFragment): StateConsumer<SessionState> {
        Logger.logTrace()
        return fragment
    }

}
