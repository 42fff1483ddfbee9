package app.ui;

import androidx.lifecycle.m_2;
import ji.e_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Builds a new SessionViewModel per get with no caching.
 */
public final class SessionScopeFactory implements e_2<SessionViewModel> {

    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<m_2> lifecycleProvider;

    public SessionScopeFactory(a_2<p0_2> coroutineScopeProvider, a_2<m_2> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static SessionScopeFactory create(a_2<p0_2> coroutineScopeProvider, a_2<m_2> lifecycleProvider) {
        return new SessionScopeFactory(coroutineScopeProvider, lifecycleProvider);
    }

    /**
     * Scope first, then lifecycle, the reverse of VisibilityRelay's order.
     */
    public static SessionViewModel newInstance(p0_2 coroutineScope, m_2 lifecycle) {
        return new SessionViewModel(coroutineScope, lifecycle);
    }

    @Override
    public SessionViewModel get() {
        // Both providers are queried on every call, so the view model follows their current
        // values.
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
