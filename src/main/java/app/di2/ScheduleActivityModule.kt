/*
 * Hands the ScheduleActivity to the graph under two roles: AppCompatActivity for activity-level
 * bindings, and CountProvider, whose count NavigatorModule uses as the navigation container id.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import app.navigation.CountProvider
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.ScheduleActivity
import dagger.Module
import dagger.Provides

/**
 * Module that provides the [ScheduleActivity] dependencies
 */
@Module
@JvmSuppressWildcards
class ScheduleActivityModule {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideScheduleAppCompatActivity(activity: ScheduleActivity): AppCompatActivity {
        Logger.logTrace()
        return activity
    }

    @Provides
    fun provideScheduleContainerProvider(activity: ScheduleActivity): CountProvider {
        Logger.logTrace()
        return activity
    }
}
