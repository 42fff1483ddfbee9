package app.di2

import dagger.Module
import dagger.Provides
import android.content.Context
import app.tracing.Logger
import app.ui.AlertDialogHelper
import app.ui.AlertDisplay

/**
 * Logs its construction once; each provided helper wraps the given context.
 */
@Module
@JvmSuppressWildcards
class ContextModule {
    init {
        Logger.logConstruct()
    }

    /**
     * Returns a new helper on every call.
     */
    @Provides
    fun provideContextHelper(context: Context): AlertDisplay {
        Logger.logInvocation()
        return AlertDialogHelper(context)
    }
}
