package app.di2;

import com.caldano.gritty.ui.navigation.ScheduleActivity;
import injection.InjectProvider;
import injection.Preconditions;
import provision.Provider;

/**
 * Exposes the ScheduleActivity under the library activity type, so dependents such as
 * NavigatorFactory can ask for the general type.
 */
public final class ActivityProvidesFactory implements InjectProvider<androidx.appcompat.app.c_2> {
  private final ScheduleActivityModule module;

  private final Provider<ScheduleActivity> activityProvider;

  public ActivityProvidesFactory(ScheduleActivityModule module,
      Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static androidx.appcompat.app.c_2 provideAppCompatActivity(
      ScheduleActivityModule instance, ScheduleActivity activity) {
    // A null from the module fails at this call.
    return Preconditions.checkNotNull(instance.provideAppCompatActivity(activity));
  }

  public static ActivityProvidesFactory create(ScheduleActivityModule module,
      Provider<ScheduleActivity> activityProvider) {
    return new ActivityProvidesFactory(module, activityProvider);
  }

  @Override
  public androidx.appcompat.app.c_2 get() {
    // The activity is looked up per call, so the result follows the current binding.
    return provideAppCompatActivity(module, activityProvider.get());
  }
}
