/*
 * Builds ShowModeController instances, the type that ReadFlowFactory and WriteFlowFactory wrap,
 * from a CoroutineScope and a Lifecycle drawn from two Providers. get resolves both providers on
 * each call and passes them to newInstance, so every call constructs a fresh controller.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ReadScopeFactory implements Factory<ShowModeController> {

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    public ReadScopeFactory(Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static ReadScopeFactory create(Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        return new ReadScopeFactory(coroutineScopeProvider, lifecycleProvider);
    }

    /**
     * The scope comes first and the lifecycle second, matching the ShowModeController constructor.
     */
    public static ShowModeController newInstance(CoroutineScope coroutineScope, Lifecycle lifecycle) {
        return new ShowModeController(coroutineScope, lifecycle);
    }

    @Override
    public ShowModeController get() {
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
