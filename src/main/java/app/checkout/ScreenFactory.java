/*
 * Builds PaymentMethodStateMachine objects from six providers. One of them supplies a
 * CreditCardStateMachine, so each payment-method machine also pulls a card state machine from the
 * graph. get() reads the providers in declared order and hands the values to newInstance, which
 * passes them unchanged to the constructor. create() only builds the factory.
 */
package app.checkout;

import android.content.res.Resources;

import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenFactory implements Factory<PaymentMethodStateMachine> {
  /**
   * Each provider's type parameter fixes which constructor slot it fills: card state machine,
   * dispatcher provider, account repository, and then payment state holder.
   */
  private final Provider<CreditCardStateMachine> firstProvider;

  private final Provider<DispatcherProvider> secondProvider;

  private final Provider<AccountRepository> thirdProvider;

  private final Provider<PaymentStateHolder> fourthProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Resources> resourcesProvider;

  public ScreenFactory(
      Provider<CreditCardStateMachine> firstProvider,
      Provider<DispatcherProvider> secondProvider,
      Provider<AccountRepository> thirdProvider,
      Provider<PaymentStateHolder> fourthProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<Resources> resourcesProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.scopeProvider = scopeProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PaymentMethodStateMachine get() {
    // Providers are read in argument order, so if one throws, the providers after it are never
    // asked for a value.
    return newInstance(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get(),
        scopeProvider.get(),
        resourcesProvider.get());
  }

  public static ScreenFactory create(
      Provider<CreditCardStateMachine> firstProvider,
      Provider<DispatcherProvider> secondProvider,
      Provider<AccountRepository> thirdProvider,
      Provider<PaymentStateHolder> fourthProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<Resources> resourcesProvider) {
    return new ScreenFactory(
        firstProvider,
        secondProvider,
        thirdProvider,
        fourthProvider,
        scopeProvider,
        resourcesProvider);
  }

  /**
   * Usable directly when all six values already exist. The order is card machine, dispatcher,
   * repository, state holder, scope, resources.
   */
  public static PaymentMethodStateMachine newInstance(
      CreditCardStateMachine creditCardViewModel,
      DispatcherProvider dispatcherProvider,
      AccountRepository repo,
      PaymentStateHolder paymentDataHolder,
      CoroutineScope scope,
      Resources resources) {
    return new PaymentMethodStateMachine(
        creditCardViewModel, dispatcherProvider, repo, paymentDataHolder, scope, resources);
  }
}
