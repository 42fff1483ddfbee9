/*
 * Supplies Android Resources by passing a Context from contextProvider to
 * ResourcesModule.provideResources. get() reads the Context each time and delegates to the static
 * provideResources, storing nothing between calls.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
    private final ResourcesModule module;
    private final Provider<Context> contextProvider;

    public ResourcesFactory(ResourcesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesFactory create(ResourcesModule module, Provider<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    public static Resources provideResources(ResourcesModule module, Context context) {
        // A null from provideResources is rejected by checkNotNullFromProvides with a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideResources(context));
    }

    @Override
    public Resources get() {
        return provideResources(module, this.contextProvider.get());
    }
}
