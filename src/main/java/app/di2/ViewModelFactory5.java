/*
 * Dagger factory creating a ComponentFlowHolder through RelayModule.newStateRelay from a
 * CoroutineScope and a Lifecycle. It caches nothing, so each get() yields whatever newStateRelay
 * returns for freshly read inputs; DetailListFactory and ReservationListFactory take this holder
 * type as their input.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.components.ComponentFlowHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ViewModelFactory5 implements Factory<ComponentFlowHolder> {
  private final RelayModule module;

  /**
   * Supplies the CoroutineScope, passed first to newStateRelay.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Supplies the Lifecycle, passed second.
   */
  private final Provider<Lifecycle> lifecycleProvider;

  public ViewModelFactory5(RelayModule module, Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewModelFactory5 create(RelayModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> lifecycleProvider) {
    // Constructor order is scope then lifecycle, the reverse of SessionStateFactory.create, so
    // callers must not swap the two providers.
    return new ViewModelFactory5(module, dispatcherProvider, lifecycleProvider);
  }

  /**
   * The parameters are values, not providers, despite their names. Order is CoroutineScope first and Lifecycle
   * second, matching newStateRelay.
   */
  public static ComponentFlowHolder provideViewModel(RelayModule instance,
      CoroutineScope dispatcherProvider, Lifecycle lifecycleProvider) {
    return Preconditions.checkNotNullFromProvides(instance.newStateRelay(dispatcherProvider, lifecycleProvider));
  }

  @Override
  public ComponentFlowHolder get() {
    // Providers are read scope first, then lifecycle.
    return provideViewModel(module, dispatcherProvider.get(), lifecycleProvider.get());
  }
}
