/*
 * Builds a CheckoutViewModel from a CoroutineScope and a Lifecycle, each held as a Provider so
 * that neither is resolved until get. Every get call reads both providers and passes them to
 * newInstance, which constructs a new CheckoutViewModel with no caching.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ScopedStateFactory implements Factory<CheckoutViewModel> {

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    public ScopedStateFactory(Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static ScopedStateFactory create(Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        return new ScopedStateFactory(coroutineScopeProvider, lifecycleProvider);
    }

    /**
     * A caller that already has a scope and a lifecycle can call this directly. The order is scope
     * first, then lifecycle.
     */
    public static CheckoutViewModel newInstance(CoroutineScope coroutineScope, Lifecycle lifecycle) {
        return new CheckoutViewModel(coroutineScope, lifecycle);
    }

    @Override
    public CheckoutViewModel get() {
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
