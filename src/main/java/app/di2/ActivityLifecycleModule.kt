/*
 * Gives activity-scoped objects the Lifecycle and coroutine scope of whichever AppCompatActivity
 * the including graph binds. It also pulls in ContextModule.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Module for activity lifecycle bindings.
 */
@Module(includes = [ContextModule::class])
@JvmSuppressWildcards
class ActivityLifecycleModule {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideActivityLifecycle(activity: AppCompatActivity): Lifecycle {
        Logger.logTrace()
        return activity.lifecycle
    }

    @Provides
    fun provideActivityCoroutineScope(activity: AppCompatActivity): CoroutineScope {
        Logger.logTrace()
        // lifecycleScope is cancelled when the activity is destroyed, so coroutines launched
        // through this scope stop with the activity.
        return activity.lifecycleScope
    }
}
