package app.di2;

import app.ui.CheckInResult;
import app.ui.MessageSink;
import app.ui.SessionViewModel;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Exposes a SessionViewModel as a MessageSink of CheckInResult through RelayModule.asGeoOutput. It
 * is the output counterpart of ObservableStateFactory.
 */
public final class LazyStateFactory implements e_2<MessageSink<CheckInResult>> {
  private final RelayModule module;

  private final a_2<SessionViewModel> sourceProvider;

  public LazyStateFactory(RelayModule module, a_2<SessionViewModel> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LazyStateFactory create(RelayModule module,
      a_2<SessionViewModel> sourceProvider) {
    return new LazyStateFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link RelayModule#asGeoOutput(SessionViewModel)}.
   */
  public static MessageSink<CheckInResult> provideLazyState(RelayModule instance,
      SessionViewModel viewModel) {
    // The view model is passed as given, and the sink passes through i_2.e.
    return i_2.e(instance.asGeoOutput(viewModel));
  }

  @Override
  public MessageSink<CheckInResult> get() {
    // sourceProvider is read anew on every call.
    return provideLazyState(module, sourceProvider.get());
  }
}
