/*
 * Supplies a ProfileListener by passing the current ClassesCompletedFragment to
 * ClassesCompletedModule.provideClassesCompletedStateCallback. get() fetches the fragment from its
 * Provider and hands it to the static provideClassRepository, which can also be called directly
 * with a fragment in hand.
 */
package app.di2;

import app.account.ClassesCompletedFragment;
import app.account.ProfileListener;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassRepositoryFactory implements Factory<ProfileListener> {
    private final ClassesCompletedModule module;

    private final Provider<ClassesCompletedFragment> classesCompletedFragmentProvider;

    public ClassRepositoryFactory(ClassesCompletedModule module,
            Provider<ClassesCompletedFragment> classesCompletedFragmentProvider) {
        this.module=module;
        this.classesCompletedFragmentProvider=classesCompletedFragmentProvider;
    }

    @Override
    public ProfileListener get() {
        // Every call resolves the fragment anew and invokes the module again; no listener is kept.
        return provideClassRepository(module, classesCompletedFragmentProvider.get());
    }

    public static ClassRepositoryFactory create(ClassesCompletedModule module,
            Provider<ClassesCompletedFragment> classesCompletedFragmentProvider) {
        return new ClassRepositoryFactory(module, classesCompletedFragmentProvider);
    }

    public static ProfileListener provideClassRepository(ClassesCompletedModule instance,
            ClassesCompletedFragment classesCompletedFragment) {
        // Rejects a null listener with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideClassesCompletedStateCallback(classesCompletedFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
