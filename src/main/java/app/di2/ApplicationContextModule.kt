/*
 * Supplies the Application as the app-wide Context, one instance for the singleton component, so
 * anything injecting Context receives the application rather than an activity.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@JvmSuppressWildcards
class ApplicationContextModule {
    init {
        Logger.printCreate()
    }

    @Singleton
    @Provides
    fun provideContext(application: Application): Context {
        Logger.printProvide()
        return application
    }
}
