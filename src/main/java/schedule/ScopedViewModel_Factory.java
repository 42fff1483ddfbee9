package schedule;

import androidx.lifecycle.m_2;

import kotlinx.coroutines.p0_2;

import ri.a_2;
import ji.e_2;

/**
 * Builds a ReserveViewModel. It has the same shape as the other lifecycle-plus-scope factories,
 * but the product type differs.
 */
public final class ScopedViewModel_Factory implements e_2<ReserveViewModel> {
  private final a_2<m_2> lifecycleProvider;

  private final a_2<p0_2> scopeProvider;

  public ScopedViewModel_Factory(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ScopedViewModel_Factory create(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    return new ScopedViewModel_Factory(lifecycleProvider, scopeProvider);
  }

  /**
   * Argument order is lifecycle then scope, matching the ReserveViewModel constructor.
   */
  public static ReserveViewModel newInstance(m_2 lifecycle, p0_2 scope) {
    return new ReserveViewModel(lifecycle, scope);
  }

  @Override
  public ReserveViewModel get() {
    // Both sources are read on each call, and no instance is shared.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
