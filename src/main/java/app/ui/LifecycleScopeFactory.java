package app.ui;

import androidx.lifecycle.m_2;
import ji.e_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Builds a new ComponentsStateHolder on every get; nothing is cached, so callers that need one
 * shared holder must scope it elsewhere.
 */
public final class LifecycleScopeFactory implements e_2<ComponentsStateHolder> {

    private final a_2<m_2> lifecycleProvider;

    private final a_2<p0_2> coroutineScopeProvider;

    public LifecycleScopeFactory(a_2<m_2> lifecycleProvider, a_2<p0_2> coroutineScopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static LifecycleScopeFactory create(a_2<m_2> lifecycleProvider, a_2<p0_2> coroutineScopeProvider) {
        return new LifecycleScopeFactory(lifecycleProvider, coroutineScopeProvider);
    }

    /**
     * Argument order is lifecycle first, then coroutine scope, matching the ComponentsStateHolder
     * constructor.
     */
    public static ComponentsStateHolder newInstance(m_2 lifecycle, p0_2 coroutineScope) {
        return new ComponentsStateHolder(lifecycle, coroutineScope);
    }

    @Override
    public ComponentsStateHolder get() {
        // Both providers are queried fresh on each call.
        return newInstance(lifecycleProvider.get(), coroutineScopeProvider.get());
    }
}
