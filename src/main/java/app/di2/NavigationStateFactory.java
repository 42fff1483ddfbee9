package app.di2;

import app.checkout.CreditCardState;
import app.checkout.CreditCardStateMachine;
import app.ui.FlowSource;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Exposes a CreditCardStateMachine as a FlowSource of CreditCardState through
 * RelayModule.asPaymentInput.
 */
public final class NavigationStateFactory implements e_2<FlowSource<CreditCardState>> {
  private final RelayModule module;

  private final a_2<CreditCardStateMachine> sourceProvider;

  public NavigationStateFactory(RelayModule module,
      a_2<CreditCardStateMachine> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static NavigationStateFactory create(RelayModule module,
      a_2<CreditCardStateMachine> sourceProvider) {
    return new NavigationStateFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link RelayModule#asPaymentInput(CreditCardStateMachine)}.
   */
  public static FlowSource<CreditCardState> provideNavigationState(RelayModule instance,
      CreditCardStateMachine viewModel) {
    // The view model is passed unchanged, and the returned source goes through i_2.e.
    return i_2.e(instance.asPaymentInput(viewModel));
  }

  @Override
  public FlowSource<CreditCardState> get() {
    // A fresh sourceProvider.get() is passed on every call. Any reuse depends on that provider.
    return provideNavigationState(module, sourceProvider.get());
  }
}
