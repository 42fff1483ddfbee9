package app.di2;

import androidx.lifecycle.m_2;
import kotlinx.coroutines.p0_2;
import factory.InjectProvider;
import factory.Preconditions;
import provider.Provider;
import schedule.BooleanStateFlow2;

/**
 * Builds a BooleanStateFlow2 via ScheduleModule.provideLifecycleCoroutineBinder from the lifecycle
 * and scope providers.
 */
public final class ViewModelFactory4 implements InjectProvider<BooleanStateFlow2> {
  private final ScheduleModule module;

  private final Provider<m_2> lifecycleProvider;

  private final Provider<p0_2> scopeProvider;

  public ViewModelFactory4(ScheduleModule module, Provider<m_2> lifecycleProvider,
      Provider<p0_2> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ViewModelFactory4 create(ScheduleModule module,
      Provider<m_2> lifecycleProvider, Provider<p0_2> scopeProvider) {
    return new ViewModelFactory4(module, lifecycleProvider, scopeProvider);
  }

  /**
   * Argument order matters: lifecycle first, then scope, matching the module method; a null result
   * throws.
   */
  public static BooleanStateFlow2 provideViewModel(ScheduleModule instance, m_2 lifecycle,
      p0_2 scope) {
    return Preconditions.checkNotNull(instance.provideLifecycleCoroutineBinder(lifecycle, scope));
  }

  @Override
  public BooleanStateFlow2 get() {
    return provideViewModel(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
