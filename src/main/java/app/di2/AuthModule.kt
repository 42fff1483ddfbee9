/*
 * Binds LoginChecker to an AuthStateLoginChecker wrapping the injected AuthStateManager. Because
 * it is @Singleton, every consumer in the app-wide component shares the one checker built on first
 * request.
 */
package app.di2

import app.auth.AuthStateLoginChecker
import app.auth.AuthStateManager
import app.auth.LoginChecker
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@JvmSuppressWildcards
class AuthModule {

    init {
        Logger.printCreate()
    }

    @Singleton
    @Provides
    fun provideAuthCoordinator(authManager: AuthStateManager): LoginChecker {
        Logger.printProvide()
        return AuthStateLoginChecker(authManager)
    }
}
