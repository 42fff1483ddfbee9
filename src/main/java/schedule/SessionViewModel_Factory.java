/*
 * Builds a ScheduleStateFlow from a Lifecycle and a CoroutineScope. Each get() reads both
 * providers, lifecycle first, and passes them through newInstance to the constructor, returning a
 * new instance every time.
 */
package schedule;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SessionViewModel_Factory implements Factory<ScheduleStateFlow> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public SessionViewModel_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SessionViewModel_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new SessionViewModel_Factory(lifecycleProvider, scopeProvider);
  }

  /**
   * Takes lifecycle before scope, as ScopedViewModel_Factory does; ScopedStore_Factory uses the
   * opposite order.
   */
  public static ScheduleStateFlow newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new ScheduleStateFlow(lifecycle, scope);
  }

  @Override
  public ScheduleStateFlow get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
