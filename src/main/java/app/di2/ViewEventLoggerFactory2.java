/*
 * Builds a ViewEventLogger by passing a ViewedScreen, an AnalyticsTracker and an androidx
 * Lifecycle to ViewEventModule.provideViewEventLogger. get resolves the three providers in that
 * order on every call and delegates to the static provideViewEventLogger, so each call repeats the
 * module call with current values.
 */
package app.di2;

import analytics.AnalyticsTracker;
import analytics.ViewedScreen;
import com.caldano.gritty.analytics.ViewEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewEventLoggerFactory2 implements Factory<ViewEventLogger> {
  private final ViewEventModule module;

  private final Provider<ViewedScreen> trackerProvider;

  /**
   * Supplies the AnalyticsTracker, which the module receives as its second argument.
   */
  private final Provider<AnalyticsTracker> configProvider;

  private final Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

  public ViewEventLoggerFactory2(ViewEventModule module,
      Provider<ViewedScreen> trackerProvider, Provider<AnalyticsTracker> configProvider,
      Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewEventLogger provideViewEventLogger(ViewEventModule module,
      ViewedScreen tracker, AnalyticsTracker config, androidx.lifecycle.Lifecycle lifecycle) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // logger is never injected as null.
    return Preconditions.checkNotNullFromProvides(module.provideViewEventLogger(tracker, config, lifecycle));
  }

  /**
   * Has the same effect as the constructor; declaring it after provideViewEventLogger changes
   * nothing.
   */
  public static ViewEventLoggerFactory2 create(ViewEventModule module,
      Provider<ViewedScreen> trackerProvider, Provider<AnalyticsTracker> configProvider,
      Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
    return new ViewEventLoggerFactory2(module, trackerProvider, configProvider, lifecycleProvider);
  }

  @Override
  public ViewEventLogger get() {
    return provideViewEventLogger(module, trackerProvider.get(), configProvider.get(), lifecycleProvider.get());
  }
}
