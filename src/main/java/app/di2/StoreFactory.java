/*
 * Exposes a ScopedLifecycleAdapter as a FlowSource of SectionExpandState through
 * RelayModule.asListInput. get() resolves the adapter from sourceProvider and passes it to the
 * static provideStore. StoreProviderFactory in this package is one factory that produces
 * ScopedLifecycleAdapter instances.
 */
package app.di2;

import app.components.ScopedLifecycleAdapter;
import app.components.SectionExpandState;
import app.ui.FlowSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreFactory implements Factory<FlowSource<SectionExpandState>> {
    private final RelayModule module;
    private final Provider<ScopedLifecycleAdapter> sourceProvider;

    public StoreFactory(RelayModule module, Provider<ScopedLifecycleAdapter> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static StoreFactory create(RelayModule module, Provider<ScopedLifecycleAdapter> sourceProvider) {
        return new StoreFactory(module, sourceProvider);
    }

    public static FlowSource<SectionExpandState> provideStore(RelayModule module, ScopedLifecycleAdapter source) {
        // A null from asListInput becomes a NullPointerException here, so the FlowSource binding
        // never yields null.
        return Preconditions.checkNotNullFromProvides(module.asListInput(source));
    }

    @Override
    public FlowSource<SectionExpandState> get() {
        return provideStore(module, this.sourceProvider.get());
    }
}
