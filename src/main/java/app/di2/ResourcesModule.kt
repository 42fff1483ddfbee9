/*
 * Supplies Resources from the unqualified Context binding, which is a separate key from the
 * @Named("host") Context in ContextModule.
 */
package app.di2

import dagger.Module
import dagger.Provides
import android.content.Context
import android.content.res.Resources
import app.tracing.Logger

@Module
@JvmSuppressWildcards
class ResourcesModule {
    init {
        Logger.logConstruct()
    }

    @Provides
    fun provideResources(context: Context): Resources {
        Logger.logInvocation()
        return context.resources
    }
}
