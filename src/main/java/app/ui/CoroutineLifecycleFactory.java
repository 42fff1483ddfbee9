/*
 * Builds a SurveyEventViewModel from a CoroutineScope and a Lifecycle, each pulled from its own
 * Provider. get reads both providers on every call and passes them to newInstance, so each call
 * constructs a new view model rather than reusing one.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class CoroutineLifecycleFactory implements Factory<SurveyEventViewModel> {

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    public CoroutineLifecycleFactory(Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static CoroutineLifecycleFactory create(Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        return new CoroutineLifecycleFactory(coroutineScopeProvider, lifecycleProvider);
    }

    public static SurveyEventViewModel newInstance(CoroutineScope coroutineScope, Lifecycle lifecycle) {
        return new SurveyEventViewModel(coroutineScope, lifecycle);
    }

    @Override
    public SurveyEventViewModel get() {
        // The scope is read before the lifecycle and passed first, which matches the parameter
        // order of the SurveyEventViewModel constructor.
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
