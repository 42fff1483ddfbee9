/*
 * Builds a ComponentsStateHolder from a Lifecycle and a CoroutineScope obtained from two
 * Providers. create and the constructor only store the providers, and nothing is resolved until
 * get. get reads both providers each time and passes them to newInstance, producing a new holder
 * per call.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class LifecycleScopeFactory implements Factory<ComponentsStateHolder> {

    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    public LifecycleScopeFactory(Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static LifecycleScopeFactory create(Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        return new LifecycleScopeFactory(lifecycleProvider, coroutineScopeProvider);
    }

    public static ComponentsStateHolder newInstance(Lifecycle lifecycle, CoroutineScope coroutineScope) {
        return new ComponentsStateHolder(lifecycle, coroutineScope);
    }

    @Override
    public ComponentsStateHolder get() {
        // The lifecycle provider is read before the scope provider, and an exception from either
        // one stops construction before newInstance runs.
        return newInstance(lifecycleProvider.get(), coroutineScopeProvider.get());
    }
}
