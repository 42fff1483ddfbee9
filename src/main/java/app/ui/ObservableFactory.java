package app.ui;

import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies the FlowSource view of the SurveyEventViewModel relay; each get asks the view-model
 * provider again.
 */
public final class ObservableFactory implements e_2<FlowSource<NamedBase>> {

    private final RelayProvider relayProvider;

    private final a_2<SurveyEventViewModel> viewModelProvider;

    public ObservableFactory(RelayProvider relayProvider, a_2<SurveyEventViewModel> viewModelProvider) {
        this.relayProvider = relayProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static FlowSource<NamedBase> provideObservable(RelayProvider relayProvider, SurveyEventViewModel viewModel) {
        // The wrapped relay passes through i_2.e before it is returned, so provideObservable and
        // get both go through that check.
        return i_2.e(relayProvider.wrapRelay(viewModel));
    }

    public static ObservableFactory create(RelayProvider relayProvider, a_2<SurveyEventViewModel> viewModelProvider) {
        return new ObservableFactory(relayProvider, viewModelProvider);
    }

    @Override
    public FlowSource<NamedBase> get() {
        return provideObservable(relayProvider, viewModelProvider.get());
    }
}
