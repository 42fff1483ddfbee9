/*
 * Writes eight dependencies into an UpcomingReservationsListFragment by direct field assignment,
 * one static method per field, so those fields must be accessible from this package. No method
 * reads or checks its argument: a null dependency is stored as null, and a null fragment throws
 * NullPointerException on assignment. The methods are independent of each other, so the shown code
 * imposes no call order.
 */
package schedule;

import analytics.AnalyticsTracker;
import app.components.ComponentViewHolderFactory;
import app.core.MixpanelTracker;
import app.ui.CheckInResult;
import app.ui.MessageSink;
import app.ui.VisibilityState;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that assign one dependency each to a UpcomingReservationsListFragment field. Each call overwrites
 * whatever was in the field before, so the last injection wins.
 */
public final class FragmentMembersInjector {
  public static void injectEventDispatcher(UpcomingReservationsListFragment fragmentTarget,
      DispatchingAndroidInjector<Object> eventDispatcher) {
    fragmentTarget.childFragmentInjector = eventDispatcher;
  }

  public static void injectRouter(UpcomingReservationsListFragment fragmentTarget, ComponentViewHolderFactory router) {
    fragmentTarget.componentFactory = router;
  }

  public static void injectTracker(UpcomingReservationsListFragment fragmentTarget, AnalyticsTracker tracker) {
    fragmentTarget.eventAnalytics = tracker;
  }

  /**
   * The MessageSink<CheckInResult> passed as listings is stored in geoCheckInEventSender, and
   * injectDetails below stores the VisibilityState sink in loadingEventSender, so the type
   * argument, not the parameter name, decides the field.
   */
  public static void injectListings(UpcomingReservationsListFragment fragmentTarget,
      MessageSink<CheckInResult> listings) {
    fragmentTarget.geoCheckInEventSender = listings;
  }

  public static void injectDetails(UpcomingReservationsListFragment fragmentTarget,
      MessageSink<VisibilityState> details) {
    fragmentTarget.loadingEventSender = details;
  }

  public static void injectSession(UpcomingReservationsListFragment fragmentTarget, MixpanelTracker session) {
    fragmentTarget.mixpanelAPIWrapper = session;
  }

  public static void injectNavigator(UpcomingReservationsListFragment fragmentTarget, Navigator navigator) {
    fragmentTarget.navigator = navigator;
  }

  public static void injectViewModel(UpcomingReservationsListFragment fragmentTarget,
      UpcomingReservationsStateMachine viewModel) {
    fragmentTarget.upcomingReservationsStateMachine = viewModel;
  }
}
