/*
 * Supplies a MessageSink of NamedBase by asking a RelayProvider to wrap a SurveyEventViewModel
 * read-only. The RelayProvider is held directly, while the view model comes from a Provider that
 * is read on each get call.
 */
package app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListObservableFactory implements Factory<MessageSink<NamedBase>> {

    private final RelayProvider relayProvider;

    private final Provider<SurveyEventViewModel> viewModelProvider;

    public ListObservableFactory(RelayProvider relayProvider, Provider<SurveyEventViewModel> viewModelProvider) {
        this.relayProvider = relayProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MessageSink<NamedBase> provideList(RelayProvider relayProvider, SurveyEventViewModel viewModel) {
        // checkNotNullFromProvides turns a null from wrapRelayReadOnly into an exception, so null
        // never reaches the caller. A non-null wrapped value is returned as it is.
        return Preconditions.checkNotNullFromProvides(relayProvider.wrapRelayReadOnly(viewModel));
    }

    public static ListObservableFactory create(RelayProvider relayProvider, Provider<SurveyEventViewModel> viewModelProvider) {
        return new ListObservableFactory(relayProvider, viewModelProvider);
    }

    @Override
    public MessageSink<NamedBase> get() {
        return provideList(relayProvider, viewModelProvider.get());
    }
}
