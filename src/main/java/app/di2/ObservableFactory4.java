/*
 * Turns a CheckoutViewModel into a FlowSource of ObservableResponse by calling
 * RelayModule.asAlertInput on it. SingleFactory calls asAlertOutput with the same
 * CheckoutViewModel type, so between them the two factories obtain asAlertInput's FlowSource and
 * asAlertOutput's MessageSink, both over ObservableResponse, from one view model type.
 */
package app.di2;

import app.ui.CheckoutViewModel;
import app.ui.FlowSource;
import app.ui.ObservableResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObservableFactory4 implements Factory<FlowSource<ObservableResponse>> {
  private final RelayModule module;

  private final Provider<CheckoutViewModel> requestProvider;

  public ObservableFactory4(RelayModule module,
      Provider<CheckoutViewModel> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ObservableFactory4 create(RelayModule module,
      Provider<CheckoutViewModel> requestProvider) {
    return new ObservableFactory4(module, requestProvider);
  }

  public static FlowSource<ObservableResponse> provideObservable(RelayModule instance,
      CheckoutViewModel request) {
    return Preconditions.checkNotNull(instance.asAlertInput(request));
  }

  @Override
  public FlowSource<ObservableResponse> get() {
    return provideObservable(module, requestProvider.get());
  }
}
