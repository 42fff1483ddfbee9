package app.ui;

import androidx.lifecycle.m_2;
import ji.e_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Builds a new ShowModeController on every get; the read and write flow factories that wrap a
 * controller would each get their own unless the controller is scoped elsewhere.
 */
public final class ReadScopeFactory implements e_2<ShowModeController> {

    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<m_2> lifecycleProvider;

    public ReadScopeFactory(a_2<p0_2> coroutineScopeProvider, a_2<m_2> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static ReadScopeFactory create(a_2<p0_2> coroutineScopeProvider, a_2<m_2> lifecycleProvider) {
        return new ReadScopeFactory(coroutineScopeProvider, lifecycleProvider);
    }

    /**
     * Scope first, then lifecycle.
     */
    public static ShowModeController newInstance(p0_2 coroutineScope, m_2 lifecycle) {
        return new ShowModeController(coroutineScope, lifecycle);
    }

    @Override
    public ShowModeController get() {
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
