package app.ui;

import androidx.lifecycle.m_2;
import ji.e_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Builds a new CheckoutViewModel per get; nothing is cached here.
 */
public final class ScopedStateFactory implements e_2<CheckoutViewModel> {

    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<m_2> lifecycleProvider;

    public ScopedStateFactory(a_2<p0_2> coroutineScopeProvider, a_2<m_2> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static ScopedStateFactory create(a_2<p0_2> coroutineScopeProvider, a_2<m_2> lifecycleProvider) {
        return new ScopedStateFactory(coroutineScopeProvider, lifecycleProvider);
    }

    /**
     * Scope first, then lifecycle, as in SessionScopeFactory.
     */
    public static CheckoutViewModel newInstance(p0_2 coroutineScope, m_2 lifecycle) {
        return new CheckoutViewModel(coroutineScope, lifecycle);
    }

    @Override
    public CheckoutViewModel get() {
        // Each get pulls a fresh scope and lifecycle from the providers.
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
