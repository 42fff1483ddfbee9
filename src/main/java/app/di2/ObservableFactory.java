package app.di2;

import app.components.SectionEvent;
import app.components.SectionEventHandler;
import app.ui.FlowSource;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Exposes a SectionEventHandler as a FlowSource of SectionEvent through RelayModule.asWidgetInput.
 * ObservableFactory2 reads the same handler type through asWidgetOutput.
 */
public final class ObservableFactory implements e_2<FlowSource<SectionEvent>> {
    private final RelayModule module;
    private final a_2<SectionEventHandler> sourceProvider;

    public ObservableFactory(RelayModule module, a_2<SectionEventHandler> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static FlowSource<SectionEvent> provideObservable(RelayModule module, SectionEventHandler source) {
        return i_2.e(module.asWidgetInput(source));
    }

    public static ObservableFactory create(RelayModule module, a_2<SectionEventHandler> sourceProvider) {
        return new ObservableFactory(module, sourceProvider);
        }

    @Override
    public FlowSource<SectionEvent> get() {
        return provideObservable(module, this.sourceProvider.get());
    }
}
