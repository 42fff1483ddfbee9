/*
 * Supplies DispatcherProvider as a new DefaultDispatchers. With no scope annotation, Dagger calls
 * this provider again for each injection site.
 */
package app.di2

import app.core.DefaultDispatchers
import app.core.DispatcherProvider
import app.tracing.Logger
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class DispatcherModule {

    init {
        Logger.printCreate()
    }

    @Provides
    fun provideDispatcher(): DispatcherProvider {
        Logger.printProvide()
        return DefaultDispatchers()
    }
}
