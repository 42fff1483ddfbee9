/*
 * Builds a BooleanStateFlow2 from ScheduleModule.provideLifecycleCoroutineBinder, fed with a
 * Lifecycle and a CoroutineScope resolved on each get(). WaitlistFragmentFactory and
 * WaitlistRepositoryFactory call other methods on the same ScheduleModule type.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.BooleanStateFlow2;

public final class ViewModelFactory4 implements Factory<BooleanStateFlow2> {
  private final ScheduleModule module;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ViewModelFactory4(ScheduleModule module, Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ViewModelFactory4 create(ScheduleModule module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    return new ViewModelFactory4(module, lifecycleProvider, scopeProvider);
  }

  public static BooleanStateFlow2 provideViewModel(ScheduleModule instance, Lifecycle lifecycle,
      CoroutineScope scope) {
    return Preconditions.checkNotNull(instance.provideLifecycleCoroutineBinder(lifecycle, scope));
  }

  @Override
  public BooleanStateFlow2 get() {
    // The Lifecycle is resolved first, then the scope, matching the module's parameter order. A
    // null binder throws a NullPointerException in provideViewModel.
    return provideViewModel(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
