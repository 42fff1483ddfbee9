package app.di2;

import androidx.lifecycle.m_2;
import kotlinx.coroutines.p0_2;
import factory.InjectProvider;
import factory.Preconditions;
import provider.Provider;
import schedule.BooleanStateFlow2;

/**
 * Builds a BooleanStateFlow2 from ReservationDetailsModule.provideLifecycleCoroutineBinder,
 * reading lifecycle and scope from their providers on every get().
 */
public final class ReserveViewModelFactory implements InjectProvider<BooleanStateFlow2> {
  private final ReservationDetailsModule module;

  private final Provider<m_2> lifecycleProvider;

  private final Provider<p0_2> scopeProvider;

  public ReserveViewModelFactory(ReservationDetailsModule module,
      Provider<m_2> lifecycleProvider, Provider<p0_2> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ReserveViewModelFactory create(ReservationDetailsModule module,
      Provider<m_2> lifecycleProvider, Provider<p0_2> scopeProvider) {
    return new ReserveViewModelFactory(module, lifecycleProvider, scopeProvider);
  }

  /**
   * Lifecycle is passed before scope, as the module method expects; a null binder fails
   * checkNotNull.
   */
  public static BooleanStateFlow2 provideReserveViewModel(ReservationDetailsModule instance,
      m_2 lifecycle, p0_2 scope) {
    return Preconditions.checkNotNull(instance.provideLifecycleCoroutineBinder(lifecycle, scope));
  }

  @Override
  public BooleanStateFlow2 get() {
    return provideReserveViewModel(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
