/*
 * Supplies a FlowSource of CreditCardState by handing the CreditCardStateMachine from
 * sourceProvider to RelayModule.asPaymentInput. get() resolves the state machine and passes it,
 * with the module, to the static provideNavigationState, which throws NullPointerException if the
 * module returns null.
 */
package app.di2;

import app.checkout.CreditCardState;
import app.checkout.CreditCardStateMachine;
import app.ui.FlowSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigationStateFactory implements Factory<FlowSource<CreditCardState>> {
  private final RelayModule module;

  private final Provider<CreditCardStateMachine> sourceProvider;

  public NavigationStateFactory(RelayModule module,
      Provider<CreditCardStateMachine> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static NavigationStateFactory create(RelayModule module,
      Provider<CreditCardStateMachine> sourceProvider) {
    return new NavigationStateFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link RelayModule#asPaymentInput(CreditCardStateMachine)}.
   */
  public static FlowSource<CreditCardState> provideNavigationState(RelayModule instance,
      CreditCardStateMachine viewModel) {
    // The view model is passed unchanged, and the returned source goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.asPaymentInput(viewModel));
  }

  @Override
  public FlowSource<CreditCardState> get() {
    // Each call asks the provider again, so whether different sources share one machine depends on
    // how that provider is scoped.
    return provideNavigationState(module, sourceProvider.get());
  }
}
