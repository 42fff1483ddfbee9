/*
 * Builds a BooleanStateFlow from a CoroutineScope and a Lifecycle; each get() reads both providers
 * and constructs a new instance.
 */
package schedule;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScopedStore_Factory implements Factory<BooleanStateFlow> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ScopedStore_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ScopedStore_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ScopedStore_Factory(scopeProvider, lifecycleProvider);
  }

  /**
   * The order here is scope then lifecycle, the reverse of ScopedViewModel_Factory and
   * SessionViewModel_Factory, which take lifecycle first. Keep this order when calling directly;
   * the distinct types make a swapped call fail to compile.
   */
  public static BooleanStateFlow newInstance(CoroutineScope scope, Lifecycle lifecycle) {
    return new BooleanStateFlow(scope, lifecycle);
  }

  @Override
  public BooleanStateFlow get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
