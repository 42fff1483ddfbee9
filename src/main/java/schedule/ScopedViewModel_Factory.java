/*
 * Builds a ReserveViewModel from a Lifecycle and a CoroutineScope; each get() reads both
 * providers, lifecycle first, and constructs a new instance.
 */
package schedule;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScopedViewModel_Factory implements Factory<ReserveViewModel> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ScopedViewModel_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ScopedViewModel_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ScopedViewModel_Factory(lifecycleProvider, scopeProvider);
  }

  /**
   * Has the same lifecycle-then-scope order and shape as SessionViewModel_Factory and
   * ProfileViewModel_Factory, which build other types; only the constructed class differs.
   */
  public static ReserveViewModel newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new ReserveViewModel(lifecycle, scope);
  }

  @Override
  public ReserveViewModel get() {
    // No instance is reused between calls.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
