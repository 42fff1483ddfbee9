/*
 * Dagger factory that builds a BooleanStateFlow2 by passing a Lifecycle and a CoroutineScope to
 * ClassHistoryListModule.provideLifecycleCoroutineBinder. get() reads both providers on every
 * call, and the static method null-checks what the module returns, so no instance is kept here.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import schedule.BooleanStateFlow2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class SessionStateFactory implements Factory<BooleanStateFlow2> {
  private final ClassHistoryListModule module;

  /**
   * Supplies the Lifecycle, the first argument to the module method.
   */
  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * Supplies the CoroutineScope although it is named dispatcherProvider; it becomes the second
   * argument.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  public SessionStateFactory(ClassHistoryListModule module, Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SessionStateFactory create(ClassHistoryListModule module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> dispatcherProvider) {
    // Argument order follows the constructor: the Lifecycle provider, then the CoroutineScope
    // provider.
    return new SessionStateFactory(module, lifecycleProvider, dispatcherProvider);
  }

  /**
   * Parameter order is Lifecycle first and CoroutineScope second, the reverse of ViewModelFactory5. Keep it
   * aligned with provideLifecycleCoroutineBinder.
   */
  public static BooleanStateFlow2 provideSessionState(ClassHistoryListModule instance,
      Lifecycle lifecycleProvider, CoroutineScope dispatcherProvider) {
    // A null binder from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleCoroutineBinder(lifecycleProvider, dispatcherProvider));
  }

  @Override
  public BooleanStateFlow2 get() {
    // Providers are read in that same Lifecycle-then-CoroutineScope order.
    return provideSessionState(module, lifecycleProvider.get(), dispatcherProvider.get());
  }
}
