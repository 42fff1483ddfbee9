package app.di2;

import androidx.lifecycle.m_2;

import app.components.AdvertisementListAdapter;
import kotlinx.coroutines.p0_2;
import di.InjectProvider;
import di.Preconditions;
import inject.Provider;

/**
 * Creates the AdvertisementListAdapter relay, bound to a p0_2 value and an m_2 value.
 */
public final class PrimaryViewModelFactory implements InjectProvider<AdvertisementListAdapter> {
  private final RelayModule module;

  private final Provider<p0_2> dispatcherProvider;

  private final Provider<m_2> lifecycleOwnerProvider;

  public PrimaryViewModelFactory(RelayModule module,
      Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleOwnerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  public static PrimaryViewModelFactory create(RelayModule module,
      Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleOwnerProvider) {
    return new PrimaryViewModelFactory(module, dispatcherProvider, lifecycleOwnerProvider);
  }

  /**
   * Despite the parameter names, these are resolved instances, not providers. The p0_2 value goes
   * first, then the m_2 value.
   */
  public static AdvertisementListAdapter providePrimaryViewModel(RelayModule module,
      p0_2 dispatcherProvider, m_2 lifecycleOwnerProvider) {
    // Each call builds a new relay unless the binding is scoped elsewhere; a null relay throws.
    return Preconditions.checkNotNull(module.newAdvertisementRelay(dispatcherProvider, lifecycleOwnerProvider));
  }

  @Override
  public AdvertisementListAdapter get() {
    // Resolves both dependencies per call before delegating.
    return providePrimaryViewModel(module, dispatcherProvider.get(), lifecycleOwnerProvider.get());
  }
}
