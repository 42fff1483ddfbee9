/*
 * Provides LifecycleBooleanFlow objects for a Dagger graph. On each call, get() reads the
 * lifecycle provider and then the scope provider, and forwards both to newInstance, which invokes
 * the constructor in that same order.
 */
package app.checkout;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleScopeFactory implements Factory<LifecycleBooleanFlow> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LifecycleScopeFactory(
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Returns a new flow object on every call; nothing is cached in this factory.
   */
  @Override
  public LifecycleBooleanFlow get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }

  public static LifecycleScopeFactory create(
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
  }

  public static LifecycleBooleanFlow newInstance(
      Lifecycle lifecycle, CoroutineScope scope) {
    return new LifecycleBooleanFlow(lifecycle, scope);
  }
}
