/*
 * Builds an ItemRelay from a Lifecycle and a CoroutineScope, each taken from its own Provider. get
 * reads both on every call and passes them to newInstance, so no ItemRelay is cached or shared.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class LifecyclePairFactory implements Factory<ItemRelay> {

    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    public LifecyclePairFactory(Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static LifecyclePairFactory create(Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        return new LifecyclePairFactory(lifecycleProvider, coroutineScopeProvider);
    }

    /**
     * The lifecycle comes first and the scope second, the reverse of the scope-first order that
     * CoroutineLifecycleFactory and ReadScopeFactory use.
     */
    public static ItemRelay newInstance(Lifecycle lifecycle, CoroutineScope coroutineScope) {
        return new ItemRelay(lifecycle, coroutineScope);
    }

    @Override
    public ItemRelay get() {
        return newInstance(lifecycleProvider.get(), coroutineScopeProvider.get());
    }
}
