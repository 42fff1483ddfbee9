/*
 * Produces a ScopedFlowHolder through RelayModule.newEventRelay. On each get() call it resolves a
 * CoroutineScope and a Lifecycle from its providers and passes both through the static
 * provideSecondaryViewModel.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;

import app.components.ScopedFlowHolder;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the ScopedFlowHolder relay from a CoroutineScope value and an Lifecycle value.
 */
public final class SecondaryViewModelFactory implements Factory<ScopedFlowHolder> {
  private final RelayModule module;

  /**
   * Supplies the CoroutineScope, the first argument to newEventRelay.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Supplies the Lifecycle, the second argument to newEventRelay.
   */
  private final Provider<Lifecycle> lifecycleOwnerProvider;

  public SecondaryViewModelFactory(RelayModule module,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  public static SecondaryViewModelFactory create(RelayModule module,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    return new SecondaryViewModelFactory(module, dispatcherProvider, lifecycleOwnerProvider);
  }

  /**
   * Parameters are resolved instances, whatever their names. The CoroutineScope value comes first, then the
   * Lifecycle value.
   */
  public static ScopedFlowHolder provideSecondaryViewModel(RelayModule module,
      CoroutineScope dispatcherProvider, Lifecycle lifecycleOwnerProvider) {
    // A null relay from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.newEventRelay(dispatcherProvider, lifecycleOwnerProvider));
  }

  @Override
  public ScopedFlowHolder get() {
    // The scope is resolved before the Lifecycle because Java evaluates arguments left to right.
    return provideSecondaryViewModel(module, dispatcherProvider.get(), lifecycleOwnerProvider.get());
  }
}
