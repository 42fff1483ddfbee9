package app.di2;

import app.components.SectionEvent;
import app.components.SectionEventHandler;
import app.ui.MessageSink;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Exposes a SectionEventHandler as a MessageSink of SectionEvent through
 * RelayModule.asWidgetOutput. This is the output side matching ObservableFactory's asWidgetInput.
 */
public final class ObservableFactory2 implements e_2<MessageSink<SectionEvent>> {
    private final RelayModule module;
    private final a_2<SectionEventHandler> sourceProvider;

    public ObservableFactory2(RelayModule module, a_2<SectionEventHandler> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static MessageSink<SectionEvent> provideObservable(RelayModule module, SectionEventHandler source) {
        return i_2.e(module.asWidgetOutput(source));
    }

    public static ObservableFactory2 create(RelayModule module, a_2<SectionEventHandler> sourceProvider) {
        return new ObservableFactory2(module, sourceProvider);
        }

    @Override
    public MessageSink<SectionEvent> get() {
        return provideObservable(module, this.sourceProvider.get());
    }
}
