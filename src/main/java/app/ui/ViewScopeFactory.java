package app.ui;

import androidx.lifecycle.m_2;
import ji.e_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Builds a new GooglePayViewModel on every get from the current scope and lifecycle.
 */
public final class ViewScopeFactory implements e_2<GooglePayViewModel> {

    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<m_2> lifecycleProvider;

    public ViewScopeFactory(a_2<p0_2> coroutineScopeProvider,
                            a_2<m_2> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static ViewScopeFactory create(a_2<p0_2> coroutineScopeProvider,
                                          a_2<m_2> lifecycleProvider) {
        return new ViewScopeFactory(coroutineScopeProvider, lifecycleProvider);
    }

    /**
     * Argument order is coroutine scope then lifecycle; the other lifecycle-first factories take
     * them the other way round.
     */
    public static GooglePayViewModel newInstance(p0_2 coroutineScope, m_2 lifecycle) {
        return new GooglePayViewModel(coroutineScope, lifecycle);
    }

    @Override
    public GooglePayViewModel get() {
        // No instance is cached; each call resolves both providers again.
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
