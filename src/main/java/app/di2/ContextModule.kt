package app.di2

import dagger.Module
import dagger.Provides
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Named
import app.tracing.Logger
import app.ui.AlertDialogHelper
import app.ui.AlertDisplay

/**
 * Logs its construction once; each provided helper wraps the given context, the screen's activity
 * (a dialog needs an activity's window), so screens' injectors include this module.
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
    fun provideContextHelper(@Named(HOST) context: Context): AlertDisplay {
        Logger.logInvocation()
        return AlertDialogHelper(context)
    }

    @Provides
    @Named(HOST)
    fun provideHostContext(activity: AppCompatActivity): Context = activity

    private companion object {
        const val HOST = "host"
    }
}
