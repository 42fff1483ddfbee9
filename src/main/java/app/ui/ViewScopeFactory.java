/*
 * Builds this factory's view model type from a CoroutineScope and a Lifecycle, each drawn from its
 * own Provider. create and the constructor only keep the providers. get resolves both on each call
 * and passes them to newInstance, which constructs a new view model every time rather than reusing
 * one.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ViewScopeFactory implements Factory<GooglePayViewModel> {

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<Lifecycle> lifecycleProvider;

    public ViewScopeFactory(Provider<CoroutineScope> coroutineScopeProvider,
                            Provider<Lifecycle> lifecycleProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static ViewScopeFactory create(Provider<CoroutineScope> coroutineScopeProvider,
                                          Provider<Lifecycle> lifecycleProvider) {
        return new ViewScopeFactory(coroutineScopeProvider, lifecycleProvider);
    }

    public static GooglePayViewModel newInstance(CoroutineScope coroutineScope, Lifecycle lifecycle) {
        return new GooglePayViewModel(coroutineScope, lifecycle);
    }

    @Override
    public GooglePayViewModel get() {
        // The scope goes first and the lifecycle second, matching the parameter order of
        // newInstance and of the constructor it calls.
        return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
    }
}
