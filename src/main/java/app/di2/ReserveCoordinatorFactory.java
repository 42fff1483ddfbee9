package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import schedule.ConflatedStateHolder;

/**
 * Supplies a ConflatedStateHolder from RelayModule.newReserveRelay, built from a scope (CoroutineScope) and
 * a lifecycle (Lifecycle).
 */
public final class ReserveCoordinatorFactory implements Factory<ConflatedStateHolder> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ReserveCoordinatorFactory(RelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * Proxies {@link RelayModule#newReserveRelay(CoroutineScope, Lifecycle)}.
   */
  public static ConflatedStateHolder provideReserveCoordinator(RelayModule instance,
      CoroutineScope scope, Lifecycle lifecycle) {
    // The scope is passed first and the lifecycle second, the reverse of CoordinatorFactory. The
    // result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.newReserveRelay(scope, lifecycle));
  }

  public static ReserveCoordinatorFactory create(RelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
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
