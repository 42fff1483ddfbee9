/*
 * Supplies the ViewedScreen value returned by
 * ClassesCompletedModule.provideClassesCompletedViewedKey; with no other inputs, get() and the
 * static provideConfig simply call the module and reject a null result.
 */
package app.di2;

import analytics.ViewedScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<ViewedScreen> {
    private final ClassesCompletedModule module;

    public ConfigFactory(ClassesCompletedModule module) {
        this.module=module;
    }

    @Override
    public ViewedScreen get() {
        // Calls the module afresh on each get().
        return provideConfig(module);
    }

    public static ConfigFactory create(ClassesCompletedModule module) {
        return new ConfigFactory(module);
    }

    public static ViewedScreen provideConfig(ClassesCompletedModule instance) {
        return Preconditions.checkNotNull(instance.provideClassesCompletedViewedKey(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
