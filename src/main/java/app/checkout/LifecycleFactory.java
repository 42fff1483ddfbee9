/*
 * Provides CreditCardStateMachine objects. On every call, get() reads the scope provider and then
 * the lifecycle provider, and passes both to newInstance, which calls the constructor. create()
 * only wraps the two providers in a new factory.
 */
package app.checkout;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleFactory implements Factory<CreditCardStateMachine> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public LifecycleFactory(
      Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public CreditCardStateMachine get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }

  public static LifecycleFactory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new LifecycleFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Takes scope first and lifecycle second, the reverse of the PaymentOptionsStore and
   * LifecycleBooleanFlow factories.
   */
  public static CreditCardStateMachine newInstance(
      CoroutineScope scope, Lifecycle lifecycle) {
    return new CreditCardStateMachine(scope, lifecycle);
  }
}
