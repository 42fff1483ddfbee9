package app.ui;

import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies the MessageSink side of the SurveyEventViewModel relay, using the read-only wrapper
 * from RelayProvider.
 */
public final class ListObservableFactory implements e_2<MessageSink<NamedBase>> {

    private final RelayProvider relayProvider;

    private final a_2<SurveyEventViewModel> viewModelProvider;

    public ListObservableFactory(RelayProvider relayProvider, a_2<SurveyEventViewModel> viewModelProvider) {
        this.relayProvider = relayProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MessageSink<NamedBase> provideList(RelayProvider relayProvider, SurveyEventViewModel viewModel) {
        // Uses wrapRelayReadOnly rather than wrapRelay; swapping them would change which side
        // callers receive.
        return i_2.e(relayProvider.wrapRelayReadOnly(viewModel));
    }

    public static ListObservableFactory create(RelayProvider relayProvider, a_2<SurveyEventViewModel> viewModelProvider) {
        return new ListObservableFactory(relayProvider, viewModelProvider);
    }

    @Override
    public MessageSink<NamedBase> get() {
        return provideList(relayProvider, viewModelProvider.get());
    }
}
