/*
 * Creates the PaginatedClassesFlow schedule relay via RelayModule.newScheduleRelay from a
 * CoroutineScope and an androidx Lifecycle. That flow type is what ScheduledClassesFlowFactory and
 * ScheduledClassesPagingFlowFactory turn into source and sender ends.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import schedule.PaginatedClassesFlow;

public final class ViewModelFactoryProvider implements Factory<PaginatedClassesFlow> {
    private final RelayModule module;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    /**
     * Resolved at each get(), after the scope.
     */
    private final Provider<Lifecycle> lifecycleProvider;

    public ViewModelFactoryProvider(RelayModule module, Provider<CoroutineScope> coroutineScopeProvider,
            Provider<Lifecycle> lifecycleProvider) {
        this.module=module;
        this.coroutineScopeProvider=coroutineScopeProvider;
        this.lifecycleProvider=lifecycleProvider;
    }

    @Override
    public PaginatedClassesFlow get() {
        // Nothing is cached: every call resolves the scope and Lifecycle and calls
        // newScheduleRelay again, scope first.
        return provideViewModelFactory(module, coroutineScopeProvider.get(), lifecycleProvider.get());
    }

    public static ViewModelFactoryProvider create(RelayModule module,
            Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleProvider) {
        return new ViewModelFactoryProvider(module, coroutineScopeProvider, lifecycleProvider);
    }

    public static PaginatedClassesFlow provideViewModelFactory(RelayModule instance, CoroutineScope coroutineScope,
            Lifecycle lifecycle) {
        // A null relay from the module raises NullPointerException with this message rather than
        // being returned.
        return Preconditions.checkNotNull(instance.newScheduleRelay(coroutineScope, lifecycle), "Cannot return null from a non-@Nullable @Provides method");
    }
}
