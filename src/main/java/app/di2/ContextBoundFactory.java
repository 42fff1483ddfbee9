/*
 * Supplies an AlertDisplay by passing the Context from its provider to
 * ContextModule.provideContextHelper. get resolves the Context on each call and delegates to the
 * static provideContextResource. create only wraps the module and the provider.
 */
package app.di2;

import android.content.Context;
import app.ui.AlertDisplay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<AlertDisplay> {
    private final ContextModule module;
    private final Provider<Context> context;

    public ContextBoundFactory(ContextModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static AlertDisplay provideContextResource(ContextModule instance, Context context) {
        // A null from provideContextHelper becomes a NullPointerException here, never an injected
        // null AlertDisplay.
        return Preconditions.checkNotNullFromProvides(instance.provideContextHelper(context));
    }

    public static ContextBoundFactory create(ContextModule module, Provider<Context> provider) {
        return new ContextBoundFactory(module, provider);
    }

    @Override
    public AlertDisplay get() {
        return provideContextResource(this.module, this.context.get());
    }
}
