package app.di2;

import androidx.lifecycle.m_2;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;
import schedule.ConflatedStateHolder;

/**
 * Supplies a ConflatedStateHolder from RelayModule.newReserveRelay, built from a scope (p0_2) and
 * a lifecycle (m_2).
 */
public final class ReserveCoordinatorFactory implements e_2<ConflatedStateHolder> {
  private final RelayModule module;

  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public ReserveCoordinatorFactory(RelayModule module, a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * Proxies {@link RelayModule#newReserveRelay(p0_2, m_2)}.
   */
  public static ConflatedStateHolder provideReserveCoordinator(RelayModule instance,
      p0_2 scope, m_2 lifecycle) {
    // The scope is passed first and the lifecycle second, the reverse of CoordinatorFactory. The
    // result passes through i_2.e.
    return i_2.e(instance.newReserveRelay(scope, lifecycle));
  }

  public static ReserveCoordinatorFactory create(RelayModule module,
      a_2<p0_2> scopeProvider, a_2<m_2> lifecycleProvider) {
    return new ReserveCoordinatorFactory(module,
        scopeProvider,
        lifecycleProvider);
  }

  @Override
  public ConflatedStateHolder get() {
    // The scope provider is read before the lifecycle provider on every call.
    return provideReserveCoordinator(module, scopeProvider.get(), lifecycleProvider.get());
  }
}
