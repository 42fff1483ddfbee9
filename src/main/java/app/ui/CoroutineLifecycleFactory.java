package app.ui;

import androidx.lifecycle.m_2;
import ji.e_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Creates a new SurveyEventViewModel on every get; sharing one instance needs scoping outside this
 * factory.
 */
public final class CoroutineLifecycleFactory implements e_2<SurveyEventViewModel> {

    private final a_2<p0_2> coroutineScopeProvider;

    private final a_2<m_2> lifecycleProvider;

    public CoroutineLifecycleFactory(a_2<p0_2> coroutineScopeProvider, a_2<m_2> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static CoroutineLifecycleFactory create(a_2<p0_2> coroutineScopeProvider, a_2<m_2> lifecycleProvider) {
        return new CoroutineLifecycleFactory(coroutineScopeProvider, lifecycleProvider);
    }

    /**
     * Scope first, then lifecycle; passing them in LifecycleScopeFactory's order would not
     * compile.
     */
    public static SurveyEventViewModel newInstance(p0_2 coroutineScope, m_2 lifecycle) {
        return new SurveyEventViewModel(coroutineScope, lifecycle);
    }

    @Override
    public SurveyEventViewModel get() {
        // Both dependencies are resolved from their providers on each call.
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
