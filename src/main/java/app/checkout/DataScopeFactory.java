/*
 * Supplies PaymentOptionsStore objects to a Dagger graph from a Lifecycle provider and a
 * CoroutineScope provider. Both providers are only stored at construction and are first read when
 * get() runs.
 */
package app.checkout;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each get() builds a new PaymentOptionsStore from fresh provider values. Arguments are passed
 * lifecycle first, then scope.
 */
public final class DataScopeFactory implements Factory<PaymentOptionsStore> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public DataScopeFactory(
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PaymentOptionsStore get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }

  public static DataScopeFactory create(
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    return new DataScopeFactory(lifecycleProvider, scopeProvider);
  }

  /**
   * Builds a store from values already in hand and skips the providers entirely.
   */
  public static PaymentOptionsStore newInstance(
      Lifecycle lifecycle, CoroutineScope scope) {
    return new PaymentOptionsStore(lifecycle, scope);
  }
}
