package app.di2;

import app.components.ScopedLifecycleAdapter;
import app.components.SectionExpandState;
import app.ui.FlowSource;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Exposes a ScopedLifecycleAdapter as a FlowSource of SectionExpandState through
 * RelayModule.asListInput. StoreProviderFactory is where RelayModule makes that adapter type.
 */
public final class StoreFactory implements e_2<FlowSource<SectionExpandState>> {
    private final RelayModule module;
    private final a_2<ScopedLifecycleAdapter> sourceProvider;

    public StoreFactory(RelayModule module, a_2<ScopedLifecycleAdapter> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static StoreFactory create(RelayModule module, a_2<ScopedLifecycleAdapter> sourceProvider) {
        return new StoreFactory(module, sourceProvider);
    }

    public static FlowSource<SectionExpandState> provideStore(RelayModule module, ScopedLifecycleAdapter source) {
        return i_2.e(module.asListInput(source));
    }

    @Override
    public FlowSource<SectionExpandState> get() {
        return provideStore(module, this.sourceProvider.get());
    }
}
