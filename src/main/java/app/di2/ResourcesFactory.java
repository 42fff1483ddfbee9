package app.di2;

import android.content.Context;
import android.content.res.Resources;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Produces Resources from a Context via ResourcesModule.provideResources. The Context source is
 * read again on each get(), so every call asks the module anew.
 */
public final class ResourcesFactory implements e_2<Resources> {
    private final ResourcesModule module;
    private final a_2<Context> contextProvider;

    public ResourcesFactory(ResourcesModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesFactory create(ResourcesModule module, a_2<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    public static Resources provideResources(ResourcesModule module, Context context) {
        return i_2.e(module.provideResources(context));
    }

    @Override
    public Resources get() {
        return provideResources(module, this.contextProvider.get());
    }
}
