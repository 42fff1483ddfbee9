/*
 * Provides VariantSelectionEventRelay objects from a CoroutineScope provider and a Lifecycle
 * provider. Each get() reads the scope first, then the lifecycle, and builds a fresh relay through
 * newInstance. create() is a static alias for the constructor.
 */
package app.checkout;

import androidx.lifecycle.Lifecycle;
import javax.inject.Provider;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeLifecycleFactory implements Factory<VariantSelectionEventRelay> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ScopeLifecycleFactory(
      Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public VariantSelectionEventRelay get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }

  public static ScopeLifecycleFactory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ScopeLifecycleFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Parameters run scope then lifecycle, the same order as the relay constructor it calls.
   */
  public static VariantSelectionEventRelay newInstance(
      CoroutineScope scope, Lifecycle lifecycle) {
    return new VariantSelectionEventRelay(scope, lifecycle);
  }
}
