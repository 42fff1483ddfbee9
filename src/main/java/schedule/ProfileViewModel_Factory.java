package schedule;

import androidx.lifecycle.m_2;

import kotlinx.coroutines.p0_2;

import ri.a_2;
import ji.e_2;

/**
 * Builds a ScheduleFilterEventRelay from lifecycle and scope. SearchViewModel_Factory also takes
 * this type as a dependency.
 */
public final class ProfileViewModel_Factory implements e_2<ScheduleFilterEventRelay> {
  private final a_2<m_2> lifecycleProvider;

  private final a_2<p0_2> scopeProvider;

  public ProfileViewModel_Factory(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ProfileViewModel_Factory create(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    return new ProfileViewModel_Factory(lifecycleProvider, scopeProvider);
  }

  /**
   * Argument order is lifecycle then scope, matching the ScheduleFilterEventRelay constructor.
   */
  public static ScheduleFilterEventRelay newInstance(m_2 lifecycle, p0_2 scope) {
    return new ScheduleFilterEventRelay(lifecycle, scope);
  }

  @Override
  public ScheduleFilterEventRelay get() {
    // This yields a new relay per call, so consumers only share one if the caller reuses it.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
