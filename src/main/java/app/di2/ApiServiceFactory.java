/*
 * Supplies a ClassListStateCallback by passing the ClassListFragment from its provider to
 * FragmentScopes.toFragment. get resolves the fragment each time it is called and delegates to the
 * static provideApiService, so nothing is cached here.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ClassListFragment;
import schedule.ClassListStateCallback;

public final class ApiServiceFactory implements Factory<ClassListStateCallback> {
    private final FragmentScopes module;
    private final Provider<ClassListFragment> provider;

    public ApiServiceFactory(FragmentScopes module, Provider<ClassListFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClassListStateCallback provideApiService(FragmentScopes instance, ClassListFragment fragment) {
        // A null from toFragment ends in a NullPointerException rather than an injected null.
        return Preconditions.checkNotNullFromProvides(instance.toFragment(fragment));
    }

    public static ApiServiceFactory create(FragmentScopes module, Provider<ClassListFragment> provider) {
        return new ApiServiceFactory(module, provider);
    }

    @Override
    public ClassListStateCallback get() {
        return provideApiService(this.module, this.provider.get());
    }
}
