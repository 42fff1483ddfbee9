package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an Lifecycle lifecycle from ActivityLifecycleModule, using a AppCompatActivity activity drawn from
 * activityProvider.
 */
public final class LifecycleOwnerFactory implements Factory<Lifecycle> {
  private final ActivityLifecycleModule module;

  private final Provider<AppCompatActivity> activityProvider;

  /**
   * Proxies {@link ActivityLifecycleModule#provideActivityLifecycle(AppCompatActivity)}.
   */
  public static Lifecycle provideLifecycleOwner(ActivityLifecycleModule instance,
      AppCompatActivity provider) {
    // The activity is handed to provideActivityLifecycle as given. The result passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityLifecycle(provider));
  }

  public LifecycleOwnerFactory(ActivityLifecycleModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static LifecycleOwnerFactory create(ActivityLifecycleModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new LifecycleOwnerFactory(module,
        activityProvider);
  }

  @Override
  public Lifecycle get() {
    // activityProvider is read on every call, so the lifecycle is produced again each time.
    return provideLifecycleOwner(module, activityProvider.get());
  }
}
