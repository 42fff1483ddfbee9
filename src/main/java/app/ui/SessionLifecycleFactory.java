/*
 * Builds a VisibilityRelay from a Lifecycle and a CoroutineScope, each supplied through its own
 * Provider. The constructor and create only store the providers. get resolves both on every call
 * and passes them to newInstance, so each call returns a new relay.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class SessionLifecycleFactory implements Factory<VisibilityRelay> {

    private final Provider<Lifecycle> lifecycleProvider;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    public SessionLifecycleFactory(Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static SessionLifecycleFactory create(Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        return new SessionLifecycleFactory(lifecycleProvider, coroutineScopeProvider);
    }

    /**
     * Unlike SessionScopeFactory, the arguments here run lifecycle first and scope second.
     */
    public static VisibilityRelay newInstance(Lifecycle lifecycle, CoroutineScope coroutineScope) {
        return new VisibilityRelay(lifecycle, coroutineScope);
    }

    @Override
    public VisibilityRelay get() {
        return newInstance(lifecycleProvider.get(), coroutineScopeProvider.get());
    }
}
