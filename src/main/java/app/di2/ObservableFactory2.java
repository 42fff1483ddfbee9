/*
 * Exposes a SectionEventHandler as a MessageSink of SectionEvent through
 * RelayModule.asWidgetOutput, the output side of the pair whose input side is ObservableFactory.
 * Each get() reads the handler anew and calls the static provideObservable.
 */
package app.di2;

import app.components.SectionEvent;
import app.components.SectionEventHandler;
import app.ui.MessageSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObservableFactory2 implements Factory<MessageSink<SectionEvent>> {
    private final RelayModule module;
    private final Provider<SectionEventHandler> sourceProvider;

    public ObservableFactory2(RelayModule module, Provider<SectionEventHandler> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static MessageSink<SectionEvent> provideObservable(RelayModule module, SectionEventHandler source) {
        // checkNotNullFromProvides throws a NullPointerException if asWidgetOutput returns null,
        // so the MessageSink binding never yields null.
        return Preconditions.checkNotNullFromProvides(module.asWidgetOutput(source));
    }

    public static ObservableFactory2 create(RelayModule module, Provider<SectionEventHandler> sourceProvider) {
        return new ObservableFactory2(module, sourceProvider);
        }

    @Override
    public MessageSink<SectionEvent> get() {
        return provideObservable(module, this.sourceProvider.get());
    }
}
