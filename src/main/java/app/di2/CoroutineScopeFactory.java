/*
 * Supplies a CoroutineScope by passing the ClassListFragment from its provider to
 * FragmentScopes.lifecycleScope. Each get resolves the fragment and delegates to the static
 * provideCoroutineScope. The scope returned is whatever lifecycleScope gives for that fragment at
 * that moment.
 */
package app.di2;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ClassListFragment;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
    private final FragmentScopes module;
    private final Provider<ClassListFragment> provider;

    public CoroutineScopeFactory(FragmentScopes module, Provider<ClassListFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CoroutineScopeFactory create(FragmentScopes module, Provider<ClassListFragment> provider) {
        return new CoroutineScopeFactory(module, provider);
    }

    public static CoroutineScope provideCoroutineScope(FragmentScopes instance, ClassListFragment fragment) {
        // checkNotNullFromProvides throws NullPointerException if lifecycleScope returns null.
        return Preconditions.checkNotNullFromProvides(instance.lifecycleScope(fragment));
    }

    @Override
    public CoroutineScope get() {
        return provideCoroutineScope(this.module, this.provider.get());
    }
}
