package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import schedule.BooleanStateFlow2;

/**
 * Supplies a BooleanStateFlow2 from UpcomingReservationsProvider. It needs a lifecycle (Lifecycle) and a
 * coroutine scope (CoroutineScope).
 */
public final class CoordinatorFactory implements Factory<BooleanStateFlow2> {
  private final UpcomingReservationsProvider module;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public CoordinatorFactory(UpcomingReservationsProvider module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Proxies {@link UpcomingReservationsProvider#provideUpcomingReservationsViewModel(Lifecycle, CoroutineScope)}.
   */
  public static BooleanStateFlow2 provideCoordinator(UpcomingReservationsProvider instance,
      Lifecycle lifecycle, CoroutineScope scope) {
    // The module takes the lifecycle first and the scope second. The result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideUpcomingReservationsViewModel(lifecycle, scope));
  }

  public static CoordinatorFactory create(UpcomingReservationsProvider module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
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
