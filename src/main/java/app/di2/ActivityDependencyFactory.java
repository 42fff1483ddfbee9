/*
 * Supplies a CountProvider from the module's provideScheduleContainerProvider, using the
 * ScheduleActivity from its provider. get() resolves the activity and hands it to the static
 * provide method, which throws NullPointerException if the module returns null.
 */
package app.di2;

import app.navigation.CountProvider;
import com.caldano.gritty.ui.navigation.ScheduleActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityDependencyFactory implements Factory<CountProvider> {
  private final ScheduleActivityModule module;

  private final Provider<ScheduleActivity> activityProvider;

  public ActivityDependencyFactory(ScheduleActivityModule module,
      Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static CountProvider provideActivityDependency(ScheduleActivityModule instance,
      ScheduleActivity activity) {
    return Preconditions.checkNotNull(instance.provideScheduleContainerProvider(activity));
  }

  public static ActivityDependencyFactory create(ScheduleActivityModule module,
      Provider<ScheduleActivity> activityProvider) {
    return new ActivityDependencyFactory(module, activityProvider);
  }

  /**
   * Each call asks the provider for the activity again and calls the module again, because this
   * class keeps no copy of an earlier result.
   */
  @Override
  public CountProvider get() {
    return provideActivityDependency(module, activityProvider.get());
  }
}
