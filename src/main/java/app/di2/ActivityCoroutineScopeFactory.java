/*
 * Supplies a CoroutineScope to the Dagger graph by handing the activity from activityProvider to
 * ActivityLifecycleModule.provideActivityCoroutineScope. get resolves the activity when it is
 * called and delegates to the static provideActivityScope, which the component can also call
 * directly without a factory instance.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final ActivityLifecycleModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityCoroutineScopeFactory(ActivityLifecycleModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityCoroutineScopeFactory create(ActivityLifecycleModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityCoroutineScopeFactory(module, activityProvider);
  }

  public static CoroutineScope provideActivityScope(ActivityLifecycleModule module,
      AppCompatActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null scope fails here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideActivityCoroutineScope(activity));
  }

  @Override
  public CoroutineScope get() {
    return provideActivityScope(module, activityProvider.get());
  }
}
