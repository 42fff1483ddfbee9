/*
 * Obtains a MessageSink of ObservableResponse by passing the CheckoutViewModel from
 * requestProvider to RelayModule.asAlertOutput. ObservableFactory4 calls asAlertInput with the
 * same view model type for a FlowSource over ObservableResponse.
 */
package app.di2;

import app.ui.CheckoutViewModel;
import app.ui.MessageSink;
import app.ui.ObservableResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SingleFactory implements Factory<MessageSink<ObservableResponse>> {
  private final RelayModule module;

  private final Provider<CheckoutViewModel> requestProvider;

  public SingleFactory(RelayModule module, Provider<CheckoutViewModel> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static SingleFactory create(RelayModule module,
      Provider<CheckoutViewModel> requestProvider) {
    return new SingleFactory(module, requestProvider);
  }

  public static MessageSink<ObservableResponse> provideSingle(RelayModule instance,
      CheckoutViewModel request) {
    // Each get() resolves the view model again before calling the module. A null sink throws a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.asAlertOutput(request));
  }

  @Override
  public MessageSink<ObservableResponse> get() {
    return provideSingle(module, requestProvider.get());
  }
}
