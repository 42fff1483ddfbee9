/*
 * Builds a SessionViewModel from a CoroutineScope and a Lifecycle drawn from two Providers.
 * Because the providers are stored rather than the values, both are resolved only in get. get
 * reads them on every call and hands them to newInstance, so each call constructs a new
 * SessionViewModel.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class SessionScopeFactory implements Factory<SessionViewModel> {

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    public SessionScopeFactory(Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static SessionScopeFactory create(Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        return new SessionScopeFactory(coroutineScopeProvider, lifecycleProvider);
    }

    public static SessionViewModel newInstance(CoroutineScope coroutineScope, Lifecycle lifecycle) {
        return new SessionViewModel(coroutineScope, lifecycle);
    }

    @Override
    public SessionViewModel get() {
        // The scope is read and passed before the lifecycle, matching the parameter order of
        // newInstance.
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
