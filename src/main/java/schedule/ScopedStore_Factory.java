package schedule;

import androidx.lifecycle.m_2;

import kotlinx.coroutines.p0_2;

import ri.a_2;
import ji.e_2;

/**
 * Builds a BooleanStateFlow. Scope comes before lifecycle here, the reverse of the neighbouring
 * factories.
 */
public final class ScopedStore_Factory implements e_2<BooleanStateFlow> {
  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public ScopedStore_Factory(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ScopedStore_Factory create(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    return new ScopedStore_Factory(scopeProvider, lifecycleProvider);
  }

  /**
   * The order is scope then lifecycle, as the BooleanStateFlow constructor takes them.
   */
  public static BooleanStateFlow newInstance(p0_2 scope, m_2 lifecycle) {
    return new BooleanStateFlow(scope, lifecycle);
  }

  @Override
  public BooleanStateFlow get() {
    // Both sources are read anew on each call.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
