package app.di2;

import androidx.lifecycle.m_2;
import app.components.ScopedLifecycleAdapter;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Produces a ScopedLifecycleAdapter by calling RelayModule.newListRelay on every get(). It takes
 * p0_2 before m_2, the reverse of ViewModelFactory2.
 */
public final class StoreProviderFactory implements e_2<ScopedLifecycleAdapter> {
    private final RelayModule module;
    private final a_2<p0_2> scopeProvider;
    private final a_2<m_2> lifecycleProvider;

    public StoreProviderFactory(RelayModule module, a_2<p0_2> scopeProvider, a_2<m_2> lifecycleProvider) {
        this.module = module;
        this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
    }

    public static StoreProviderFactory create(RelayModule module, a_2<p0_2> scopeProvider, a_2<m_2> lifecycleProvider) {
        return new StoreProviderFactory(module, scopeProvider, lifecycleProvider);
    }

    /**
     * The p0_2 and m_2 are passed to newListRelay in that order, and the result passes through
     * i_2.e.
     */
    public static ScopedLifecycleAdapter provideStore(RelayModule module, p0_2 scope, m_2 lifecycle) {
        return i_2.e(module.newListRelay(scope, lifecycle));
    }

    @Override
    public ScopedLifecycleAdapter get() {
        return provideStore(module, this.scopeProvider.get(), this.lifecycleProvider.get());
    }
}
