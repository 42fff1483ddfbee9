package app.di2;

import androidx.lifecycle.Lifecycle;

import app.components.AdvertisementListAdapter;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the AdvertisementListAdapter relay, bound to a CoroutineScope value and an Lifecycle value.
 */
public final class PrimaryViewModelFactory implements Factory<AdvertisementListAdapter> {
  private final RelayModule module;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> lifecycleOwnerProvider;

  public PrimaryViewModelFactory(RelayModule module,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  public static PrimaryViewModelFactory create(RelayModule module,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    return new PrimaryViewModelFactory(module, dispatcherProvider, lifecycleOwnerProvider);
  }

  /**
   * Despite the parameter names, these are resolved instances, not providers. The CoroutineScope value goes
   * first, then the Lifecycle value.
   */
  public static AdvertisementListAdapter providePrimaryViewModel(RelayModule module,
      CoroutineScope dispatcherProvider, Lifecycle lifecycleOwnerProvider) {
    // Each call builds a new relay unless the binding is scoped elsewhere; a null relay throws.
    return Preconditions.checkNotNull(module.newAdvertisementRelay(dispatcherProvider, lifecycleOwnerProvider));
  }

  @Override
  public AdvertisementListAdapter get() {
    // Resolves both dependencies per call before delegating.
    return providePrimaryViewModel(module, dispatcherProvider.get(), lifecycleOwnerProvider.get());
  }
}
