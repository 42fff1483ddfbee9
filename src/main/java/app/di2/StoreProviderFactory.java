package app.di2;

import androidx.lifecycle.Lifecycle;
import app.components.ScopedLifecycleAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

/**
 * Produces a ScopedLifecycleAdapter by calling RelayModule.newListRelay on every get(). It takes
 * CoroutineScope before Lifecycle, the reverse of ViewModelFactory2.
 */
public final class StoreProviderFactory implements Factory<ScopedLifecycleAdapter> {
    private final RelayModule module;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<Lifecycle> lifecycleProvider;

    public StoreProviderFactory(RelayModule module, Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
        this.module = module;
        this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
    }

    public static StoreProviderFactory create(RelayModule module, Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
        return new StoreProviderFactory(module, scopeProvider, lifecycleProvider);
    }

    /**
     * The CoroutineScope and Lifecycle are passed to newListRelay in that order, and the result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static ScopedLifecycleAdapter provideStore(RelayModule module, CoroutineScope scope, Lifecycle lifecycle) {
        return Preconditions.checkNotNullFromProvides(module.newListRelay(scope, lifecycle));
    }

    @Override
    public ScopedLifecycleAdapter get() {
        return provideStore(module, this.scopeProvider.get(), this.lifecycleProvider.get());
    }
}
