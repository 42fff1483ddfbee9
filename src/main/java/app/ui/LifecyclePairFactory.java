package app.ui;

import androidx.lifecycle.m_2;
import ji.e_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Creates a new ItemRelay per get from the current lifecycle and scope.
 */
public final class LifecyclePairFactory implements e_2<ItemRelay> {

    private final a_2<m_2> lifecycleProvider;

    private final a_2<p0_2> coroutineScopeProvider;

    public LifecyclePairFactory(a_2<m_2> lifecycleProvider, a_2<p0_2> coroutineScopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static LifecyclePairFactory create(a_2<m_2> lifecycleProvider, a_2<p0_2> coroutineScopeProvider) {
        return new LifecyclePairFactory(lifecycleProvider, coroutineScopeProvider);
    }

    /**
     * Lifecycle first, then coroutine scope, matching ItemRelay's constructor.
     */
    public static ItemRelay newInstance(m_2 lifecycle, p0_2 coroutineScope) {
        return new ItemRelay(lifecycle, coroutineScope);
    }

    @Override
    public ItemRelay get() {
        // Nothing is cached; each get builds and returns a separate relay.
        return newInstance(lifecycleProvider.get(), coroutineScopeProvider.get());
    }
}
