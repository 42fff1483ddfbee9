package app.checkout;

import androidx.lifecycle.m_2;
import inject.Provider;
import di.InjectProvider;
import kotlinx.coroutines.p0_2;

/**
 * Each get() builds a new CreditCardStateMachine. Arguments go scope first, then lifecycle,
 * matching its constructor's order.
 */
public final class LifecycleFactory implements InjectProvider<CreditCardStateMachine> {
  private final Provider<p0_2> scopeProvider;

  private final Provider<m_2> lifecycleProvider;

  public LifecycleFactory(
      Provider<p0_2> scopeProvider,
      Provider<m_2> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public CreditCardStateMachine get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }

  public static LifecycleFactory create(
      Provider<p0_2> scopeProvider,
      Provider<m_2> lifecycleProvider) {
    return new LifecycleFactory(scopeProvider, lifecycleProvider);
  }

  public static CreditCardStateMachine newInstance(
      p0_2 scope, m_2 lifecycle) {
    return new CreditCardStateMachine(scope, lifecycle);
  }
}
