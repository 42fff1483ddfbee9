/*
 * Exposes the ScheduleActivity as an AppCompatActivity by passing it through the module's
 * provideScheduleAppCompatActivity. It holds the same module and activity provider pair as the
 * CountProvider factory in this package.
 */
package app.di2;

import com.caldano.gritty.ui.navigation.ScheduleActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityProvidesFactory implements Factory<androidx.appcompat.app.AppCompatActivity> {
  private final ScheduleActivityModule module;

  private final Provider<ScheduleActivity> activityProvider;

  public ActivityProvidesFactory(ScheduleActivityModule module,
      Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Static, so a caller that already holds the module and the activity can get the result without
   * a factory. Preconditions.checkNotNull throws NullPointerException if the module returns null.
   */
  public static androidx.appcompat.app.AppCompatActivity provideAppCompatActivity(
      ScheduleActivityModule instance, ScheduleActivity activity) {
    return Preconditions.checkNotNull(instance.provideScheduleAppCompatActivity(activity));
  }

  public static ActivityProvidesFactory create(ScheduleActivityModule module,
      Provider<ScheduleActivity> activityProvider) {
    return new ActivityProvidesFactory(module, activityProvider);
  }

  @Override
  public androidx.appcompat.app.AppCompatActivity get() {
    return provideAppCompatActivity(module, activityProvider.get());
  }
}
