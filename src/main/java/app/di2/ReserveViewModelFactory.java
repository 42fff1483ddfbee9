/*
 * Builds a BooleanStateFlow2 by resolving a Lifecycle and a CoroutineScope and passing them to
 * ReservationDetailsModule.provideLifecycleCoroutineBinder. ViewModelFactory4 makes the same call
 * through ScheduleModule, so the two factories differ only in which module they hold.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.BooleanStateFlow2;

public final class ReserveViewModelFactory implements Factory<BooleanStateFlow2> {
  private final ReservationDetailsModule module;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ReserveViewModelFactory(ReservationDetailsModule module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ReserveViewModelFactory create(ReservationDetailsModule module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    return new ReserveViewModelFactory(module, lifecycleProvider, scopeProvider);
  }

  public static BooleanStateFlow2 provideReserveViewModel(ReservationDetailsModule instance,
      Lifecycle lifecycle, CoroutineScope scope) {
    return Preconditions.checkNotNull(instance.provideLifecycleCoroutineBinder(lifecycle, scope));
  }

  @Override
  public BooleanStateFlow2 get() {
    // The Lifecycle is resolved before the CoroutineScope, matching the module's parameter order.
    // If the lifecycle provider throws, the scope provider is never asked.
    return provideReserveViewModel(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
