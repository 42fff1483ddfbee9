/*
 * Supplies a FlowSource of NamedBase by having a RelayProvider wrap a SurveyEventViewModel. The
 * relayProvider instance is fixed at construction, while the view model is pulled from its
 * Provider on each get call. Each call therefore passes whatever that provider currently returns
 * to wrapRelay.
 */
package app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObservableFactory implements Factory<FlowSource<NamedBase>> {

    private final RelayProvider relayProvider;

    private final Provider<SurveyEventViewModel> viewModelProvider;

    public ObservableFactory(RelayProvider relayProvider, Provider<SurveyEventViewModel> viewModelProvider) {
        this.relayProvider = relayProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static FlowSource<NamedBase> provideObservable(RelayProvider relayProvider, SurveyEventViewModel viewModel) {
        // The wrapped relay passes through Preconditions.checkNotNullFromProvides before it is returned, so provideObservable and
        // get both go through that check.
        return Preconditions.checkNotNullFromProvides(relayProvider.wrapRelay(viewModel));
    }

    public static ObservableFactory create(RelayProvider relayProvider, Provider<SurveyEventViewModel> viewModelProvider) {
        return new ObservableFactory(relayProvider, viewModelProvider);
    }

    @Override
    public FlowSource<NamedBase> get() {
        // provideObservable is static, so a caller that already holds a RelayProvider and a view
        // model can use it without building this factory.
        return provideObservable(relayProvider, viewModelProvider.get());
    }
}
