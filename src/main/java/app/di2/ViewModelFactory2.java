package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import schedule.BooleanStateFlow2;

/**
 * Produces a BooleanStateFlow2 from an Lifecycle and a CoroutineScope via
 * PersonalInformationModule.providePersonalInformationHelper. The Lifecycle comes first here, the
 * reverse of StoreProviderFactory.
 */
public final class ViewModelFactory2 implements Factory<BooleanStateFlow2> {
    private final PersonalInformationModule module;
    private final Provider<Lifecycle> lifecycleProvider;
    private final Provider<CoroutineScope> scopeProvider;

    public ViewModelFactory2(PersonalInformationModule module, Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
        this.module = module;
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ViewModelFactory2 create(PersonalInformationModule module, Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
        return new ViewModelFactory2(module, lifecycleProvider, scopeProvider);
    }

    /**
     * The result of providePersonalInformationHelper passes through Preconditions.checkNotNullFromProvides. The Lifecycle source is read
     * before the CoroutineScope source on each call.
     */
    public static BooleanStateFlow2 provideViewModel(PersonalInformationModule module, Lifecycle lifecycle, CoroutineScope scope) {
        return Preconditions.checkNotNullFromProvides(module.providePersonalInformationHelper(lifecycle, scope));
    }

    @Override
    public BooleanStateFlow2 get() {
        return provideViewModel(module, this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
