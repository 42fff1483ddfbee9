/*
 * Static setters that each assign one field of a ClassHistoryFragment, which is in this package.
 * The eight methods write eight distinct fields, so their order does not matter, and calling one
 * again replaces the earlier value.
 */
package schedule;

import app.components.ComponentViewHolderFactory;
import app.core.MixpanelTracker;
import app.ui.CheckInResult;
import app.ui.MessageSink;
import app.ui.VisibilityState;

import analytics.AnalyticsTracker;

import com.caldano.gritty.ui.navigation.Navigator;

import dagger.android.DispatchingAndroidInjector;

public final class MainActivityInjector {

  public static void injectInjector(ClassHistoryFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectPresenter(ClassHistoryFragment instance,
      ClassHistoryStateMachine classHistoryStateMachine) {
    instance.classHistoryStateMachine = classHistoryStateMachine;
  }

  public static void injectNavigator(ClassHistoryFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * Stores the AnalyticsTracker as eventAnalytics; injectRepository stores the separate
   * MixpanelTracker.
   */
  public static void injectConfig(ClassHistoryFragment instance, AnalyticsTracker eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  /**
   * The two MessageSink setters differ only by type argument. This one takes CheckInResult events
   * into geoCheckInEventSender, while injectFactory takes VisibilityState events into
   * loadingEventSender.
   */
  public static void injectAdapter(ClassHistoryFragment instance,
      MessageSink<CheckInResult> geoCheckInEventSender) {
    instance.geoCheckInEventSender = geoCheckInEventSender;
  }

  public static void injectFactory(ClassHistoryFragment instance,
      MessageSink<VisibilityState> loadingEventSender) {
    instance.loadingEventSender = loadingEventSender;
  }

  public static void injectRepository(ClassHistoryFragment instance,
      MixpanelTracker mixpanelAPIWrapper) {
    instance.mixpanelAPIWrapper = mixpanelAPIWrapper;
  }

  /**
   * Stores the Navigator; the ComponentViewHolderFactory goes in through injectNavigator instead.
   */
  public static void injectRouter(ClassHistoryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
