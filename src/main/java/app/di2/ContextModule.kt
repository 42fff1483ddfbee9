package app.di2

import android.content.Context
import app.tracing.Logger
import app.ui.AlertDialogHelper
import app.ui.AlertDisplay

/**
 * Logs its construction once; each provided helper wraps the given context.
 */
class ContextModule {
    init {
        Logger.logConstruct()
    }

    /**
     * Returns a new helper on every call.
     */
    fun provideContextHelper(context: Context): AlertDisplay {
        Logger.logInvocation()
        return AlertDialogHelper(context)
    }
}
