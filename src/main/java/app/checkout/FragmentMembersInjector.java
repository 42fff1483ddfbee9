/*
 * Static setters that place six dependencies onto a BuyFragment's fields, one field per method.
 * Each assignment overwrites the previous value with no null check. The calls can come in any
 * order, so the fragment has its dependencies only after every setter it needs has run.
 */
package app.checkout;

import analytics.AnalyticsTracker;
import app.components.ComponentViewHolderFactory;
import app.tabs.ThemeStore;
import app.ui.SnackbarShower;
import com.caldano.gritty.analytics.ViewEventLogger;

public final class FragmentMembersInjector {
  public static void injectPresenter(BuyFragment instance, BuyStateMachine buyViewModel) {
    instance.buyStateMachine = buyViewModel;
  }

  public static void injectWindowState(
      BuyFragment instance, ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectTracker(BuyFragment instance, AnalyticsTracker eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(BuyFragment instance, SnackbarShower snackBarProxy) {
    instance.snackBarProxy = snackBarProxy;
  }

  public static void injectEventHandler(BuyFragment instance, ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }

  public static void injectLogger(BuyFragment instance, ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
