package app.di2;

import androidx.appcompat.app.c_2;
import androidx.lifecycle.m_2;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies an m_2 lifecycle from ActivityLifecycleModule, using a c_2 activity drawn from
 * activityProvider.
 */
public final class LifecycleOwnerFactory implements e_2<m_2> {
  private final ActivityLifecycleModule module;

  private final a_2<c_2> activityProvider;

  /**
   * Proxies {@link ActivityLifecycleModule#provideActivityLifecycle(c_2)}.
   */
  public static m_2 provideLifecycleOwner(ActivityLifecycleModule instance,
      c_2 provider) {
    // The activity is handed to provideActivityLifecycle as given. The result passes through
    // i_2.e.
    return i_2.e(instance.provideActivityLifecycle(provider));
  }

  public LifecycleOwnerFactory(ActivityLifecycleModule module,
      a_2<c_2> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static LifecycleOwnerFactory create(ActivityLifecycleModule module,
      a_2<c_2> activityProvider) {
    return new LifecycleOwnerFactory(module,
        activityProvider);
  }

  @Override
  public m_2 get() {
    // activityProvider is read on every call, so the lifecycle is produced again each time.
    return provideLifecycleOwner(module, activityProvider.get());
  }
}
