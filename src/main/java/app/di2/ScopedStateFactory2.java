package app.di2;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.BooleanStateFlow2;

/**
 * Supplies a BooleanStateFlow2 built by ReserveModule from an Lifecycle value and a CoroutineScope value.
 */
public final class ScopedStateFactory2 implements Factory<BooleanStateFlow2> {
  private final ReserveModule module;

  private final Provider<Lifecycle> lifecycleOwnerProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ScopedStateFactory2(ReserveModule module, Provider<Lifecycle> lifecycleOwnerProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BooleanStateFlow2 get() {
    // Note the order here: the Lifecycle value precedes the CoroutineScope value, which is the reverse of the
    // relay factories.
    return provideScopedState(module, lifecycleOwnerProvider.get(), dispatcherProvider.get());
  }

  public static ScopedStateFactory2 create(ReserveModule module,
      Provider<Lifecycle> lifecycleOwnerProvider, Provider<CoroutineScope> dispatcherProvider) {
    return new ScopedStateFactory2(module, lifecycleOwnerProvider, dispatcherProvider);
  }

  /**
   * Arguments are resolved instances despite the Provider-style names.
   */
  public static BooleanStateFlow2 provideScopedState(ReserveModule module,
      Lifecycle lifecycleOwnerProvider, CoroutineScope dispatcherProvider) {
    // provideReserveStore must return non-null, or checkNotNull throws.
    return Preconditions.checkNotNull(module.provideReserveStore(lifecycleOwnerProvider, dispatcherProvider));
  }
}
