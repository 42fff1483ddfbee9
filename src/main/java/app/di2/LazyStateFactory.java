/*
 * Supplies a MessageSink of CheckInResult by asking RelayModule.asGeoOutput to wrap the
 * SessionViewModel from sourceProvider. get() resolves the view model and hands it, with the
 * module, to the static provideLazyState, which throws NullPointerException on a null sink.
 */
package app.di2;

import app.ui.CheckInResult;
import app.ui.MessageSink;
import app.ui.SessionViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LazyStateFactory implements Factory<MessageSink<CheckInResult>> {
  private final RelayModule module;

  private final Provider<SessionViewModel> sourceProvider;

  public LazyStateFactory(RelayModule module, Provider<SessionViewModel> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LazyStateFactory create(RelayModule module,
      Provider<SessionViewModel> sourceProvider) {
    return new LazyStateFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link RelayModule#asGeoOutput(SessionViewModel)}.
   */
  public static MessageSink<CheckInResult> provideLazyState(RelayModule instance,
      SessionViewModel viewModel) {
    // The view model is passed as given, and the sink passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.asGeoOutput(viewModel));
  }

  @Override
  public MessageSink<CheckInResult> get() {
    // ObservableStateFactory takes the same SessionViewModel type but calls asGeoInput, and it
    // yields a FlowSource instead of a sink.
    return provideLazyState(module, sourceProvider.get());
  }
}
