package schedule;

import androidx.lifecycle.m_2;

import kotlinx.coroutines.p0_2;

import ri.a_2;
import ji.e_2;

/**
 * Builds a ScheduleStateFlow from a lifecycle value and a scope value.
 */
public final class SessionViewModel_Factory implements e_2<ScheduleStateFlow> {
  private final a_2<m_2> lifecycleProvider;

  private final a_2<p0_2> scopeProvider;

  public SessionViewModel_Factory(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SessionViewModel_Factory create(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    return new SessionViewModel_Factory(lifecycleProvider, scopeProvider);
  }

  /**
   * Argument order is lifecycle then scope, matching the ScheduleStateFlow constructor.
   */
  public static ScheduleStateFlow newInstance(m_2 lifecycle, p0_2 scope) {
    return new ScheduleStateFlow(lifecycle, scope);
  }

  @Override
  public ScheduleStateFlow get() {
    // Both sources are read on every call, so each call yields a new ScheduleStateFlow.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
