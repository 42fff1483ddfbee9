package app.di2;

import androidx.lifecycle.m_2;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;
import schedule.BooleanStateFlow2;

/**
 * Supplies a BooleanStateFlow2 from UpcomingReservationsProvider. It needs a lifecycle (m_2) and a
 * coroutine scope (p0_2).
 */
public final class CoordinatorFactory implements e_2<BooleanStateFlow2> {
  private final UpcomingReservationsProvider module;

  private final a_2<m_2> lifecycleProvider;

  private final a_2<p0_2> scopeProvider;

  public CoordinatorFactory(UpcomingReservationsProvider module,
      a_2<m_2> lifecycleProvider, a_2<p0_2> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Proxies {@link UpcomingReservationsProvider#provideUpcomingReservationsViewModel(m_2, p0_2)}.
   */
  public static BooleanStateFlow2 provideCoordinator(UpcomingReservationsProvider instance,
      m_2 lifecycle, p0_2 scope) {
    // The module takes the lifecycle first and the scope second. The result passes through i_2.e.
    return i_2.e(instance.provideUpcomingReservationsViewModel(lifecycle, scope));
  }

  public static CoordinatorFactory create(UpcomingReservationsProvider module,
      a_2<m_2> lifecycleProvider, a_2<p0_2> scopeProvider) {
    return new CoordinatorFactory(module,
        lifecycleProvider,
        scopeProvider);
  }

  @Override
  public BooleanStateFlow2 get() {
    // The lifecycle provider is read before the scope provider, and both are read on every call.
    return provideCoordinator(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
