package app.di2;

import androidx.lifecycle.m_2;

import kotlinx.coroutines.p0_2;
import di.InjectProvider;
import di.Preconditions;
import inject.Provider;
import schedule.BooleanStateFlow2;

/**
 * Supplies a BooleanStateFlow2 built by ReserveModule from an m_2 value and a p0_2 value.
 */
public final class ScopedStateFactory2 implements InjectProvider<BooleanStateFlow2> {
  private final ReserveModule module;

  private final Provider<m_2> lifecycleOwnerProvider;

  private final Provider<p0_2> dispatcherProvider;

  public ScopedStateFactory2(ReserveModule module, Provider<m_2> lifecycleOwnerProvider,
      Provider<p0_2> dispatcherProvider) {
    this.module = module;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BooleanStateFlow2 get() {
    // Note the order here: the m_2 value precedes the p0_2 value, which is the reverse of the
    // relay factories.
    return provideScopedState(module, lifecycleOwnerProvider.get(), dispatcherProvider.get());
  }

  public static ScopedStateFactory2 create(ReserveModule module,
      Provider<m_2> lifecycleOwnerProvider, Provider<p0_2> dispatcherProvider) {
    return new ScopedStateFactory2(module, lifecycleOwnerProvider, dispatcherProvider);
  }

  /**
   * Arguments are resolved instances despite the Provider-style names.
   */
  public static BooleanStateFlow2 provideScopedState(ReserveModule module,
      m_2 lifecycleOwnerProvider, p0_2 dispatcherProvider) {
    // provideReserveStore must return non-null, or checkNotNull throws.
    return Preconditions.checkNotNull(module.provideReserveStore(lifecycleOwnerProvider, dispatcherProvider));
  }
}
