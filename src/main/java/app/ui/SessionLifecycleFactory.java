package app.ui;

import androidx.lifecycle.m_2;
import ji.e_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Creates a new VisibilityRelay per get, with no caching.
 */
public final class SessionLifecycleFactory implements e_2<VisibilityRelay> {

    private final a_2<m_2> lifecycleProvider;

    private final a_2<p0_2> coroutineScopeProvider;

    public SessionLifecycleFactory(a_2<m_2> lifecycleProvider, a_2<p0_2> coroutineScopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static SessionLifecycleFactory create(a_2<m_2> lifecycleProvider, a_2<p0_2> coroutineScopeProvider) {
        return new SessionLifecycleFactory(lifecycleProvider, coroutineScopeProvider);
    }

    /**
     * Lifecycle comes before coroutine scope here; CoroutineLifecycleFactory takes them in the
     * reverse order.
     */
    public static VisibilityRelay newInstance(m_2 lifecycle, p0_2 coroutineScope) {
        return new VisibilityRelay(lifecycle, coroutineScope);
    }

    @Override
    public VisibilityRelay get() {
        // Each call pulls a fresh lifecycle and scope from the providers.
        return newInstance(lifecycleProvider.get(), coroutineScopeProvider.get());
    }
}
