package app.di2;

import androidx.lifecycle.m_2;

import app.components.ScopedFlowHolder;
import kotlinx.coroutines.p0_2;
import di.InjectProvider;
import di.Preconditions;
import inject.Provider;

/**
 * Creates the ScopedFlowHolder relay from a p0_2 value and an m_2 value.
 */
public final class SecondaryViewModelFactory implements InjectProvider<ScopedFlowHolder> {
  private final RelayModule module;

  private final Provider<p0_2> dispatcherProvider;

  private final Provider<m_2> lifecycleOwnerProvider;

  public SecondaryViewModelFactory(RelayModule module,
      Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleOwnerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  public static SecondaryViewModelFactory create(RelayModule module,
      Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleOwnerProvider) {
    return new SecondaryViewModelFactory(module, dispatcherProvider, lifecycleOwnerProvider);
  }

  /**
   * Parameters are resolved instances, whatever their names. The p0_2 value comes first, then the
   * m_2 value.
   */
  public static ScopedFlowHolder provideSecondaryViewModel(RelayModule module,
      p0_2 dispatcherProvider, m_2 lifecycleOwnerProvider) {
    // newEventRelay must return non-null, or injection fails here.
    return Preconditions.checkNotNull(module.newEventRelay(dispatcherProvider, lifecycleOwnerProvider));
  }

  @Override
  public ScopedFlowHolder get() {
    // Resolves both dependencies fresh on each call.
    return provideSecondaryViewModel(module, dispatcherProvider.get(), lifecycleOwnerProvider.get());
  }
}
