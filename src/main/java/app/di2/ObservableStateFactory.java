package app.di2;

import app.ui.CheckInResult;
import app.ui.FlowSource;
import app.ui.SessionViewModel;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Exposes a SessionViewModel as a FlowSource of CheckInResult through RelayModule.asGeoInput.
 */
public final class ObservableStateFactory implements e_2<FlowSource<CheckInResult>> {
  private final RelayModule module;

  private final a_2<SessionViewModel> sourceProvider;

  public ObservableStateFactory(RelayModule module,
      a_2<SessionViewModel> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ObservableStateFactory create(RelayModule module,
      a_2<SessionViewModel> sourceProvider) {
    return new ObservableStateFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link RelayModule#asGeoInput(SessionViewModel)}.
   */
  public static FlowSource<CheckInResult> provideObservableState(RelayModule instance,
      SessionViewModel viewModel) {
    // The view model is passed as given, and the returned source passes through i_2.e.
    return i_2.e(instance.asGeoInput(viewModel));
  }

  @Override
  public FlowSource<CheckInResult> get() {
    // sourceProvider.get() runs anew on each call.
    return provideObservableState(module, sourceProvider.get());
  }
}
