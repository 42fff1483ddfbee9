/*
 * Supplies a FlowSource of CheckInResult by passing the SessionViewModel from sourceProvider to
 * RelayModule.asGeoInput. get() resolves the view model and forwards it, with the module, to the
 * static provideObservableState, which throws NullPointerException on a null source.
 */
package app.di2;

import app.ui.CheckInResult;
import app.ui.FlowSource;
import app.ui.SessionViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObservableStateFactory implements Factory<FlowSource<CheckInResult>> {
  private final RelayModule module;

  private final Provider<SessionViewModel> sourceProvider;

  public ObservableStateFactory(RelayModule module,
      Provider<SessionViewModel> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ObservableStateFactory create(RelayModule module,
      Provider<SessionViewModel> sourceProvider) {
    return new ObservableStateFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link RelayModule#asGeoInput(SessionViewModel)}.
   */
  public static FlowSource<CheckInResult> provideObservableState(RelayModule instance,
      SessionViewModel viewModel) {
    // The view model is passed as given, and the returned source passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.asGeoInput(viewModel));
  }

  @Override
  public FlowSource<CheckInResult> get() {
    // LazyStateFactory takes the same SessionViewModel type but calls asGeoOutput and returns a
    // MessageSink; the two factories differ only in the module method they call.
    return provideObservableState(module, sourceProvider.get());
  }
}
