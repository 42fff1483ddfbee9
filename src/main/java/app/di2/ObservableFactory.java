/*
 * Exposes a SectionEventHandler as a FlowSource of SectionEvent through RelayModule.asWidgetInput.
 * get() pulls the handler from sourceProvider and passes it to the static provideObservable.
 * ObservableFactory2 mirrors this with asWidgetOutput and a MessageSink for the same handler type.
 */
package app.di2;

import app.components.SectionEvent;
import app.components.SectionEventHandler;
import app.ui.FlowSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObservableFactory implements Factory<FlowSource<SectionEvent>> {
    private final RelayModule module;
    private final Provider<SectionEventHandler> sourceProvider;

    public ObservableFactory(RelayModule module, Provider<SectionEventHandler> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static FlowSource<SectionEvent> provideObservable(RelayModule module, SectionEventHandler source) {
        // A null from asWidgetInput becomes a NullPointerException from checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.asWidgetInput(source));
    }

    public static ObservableFactory create(RelayModule module, Provider<SectionEventHandler> sourceProvider) {
        return new ObservableFactory(module, sourceProvider);
        }

    @Override
    public FlowSource<SectionEvent> get() {
        return provideObservable(module, this.sourceProvider.get());
    }
}
