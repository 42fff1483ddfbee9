/*
 * Turns the Fragment bound in the graph into its CoroutineScope and Lifecycle, so every consumer
 * of these two bindings lives and stops with that fragment.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dagger.Module
import dagger.Provides
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class FragmentScopeModule {
    init {
        Logger.provide()
    }

    @Provides fun provideCoroutineScope(fragment: Fragment): CoroutineScope {
        Logger.provide()
        return fragment.lifecycleScope
    }

    @Provides fun provideLifecycle(fragment: Fragment): Lifecycle {
        Logger.provide()
        return fragment.lifecycle
    }

}
