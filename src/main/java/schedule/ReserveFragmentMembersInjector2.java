/*
 * Populates nine fields of a ReservationDetailsFragment through static setters, one assignment
 * each, with no checks and no shared state, so any call order works and a repeated call keeps the
 * last value. The two event-sender setters, injectSession and injectNavigator use the same field
 * names as the UpcomingReservationsListFragment injector. The state machine goes to a field named
 * stateMachine, and the logger goes to viewEventLogger rather than the eventLogger field
 * ScheduleFragment uses.
 */
package schedule;

import app.components.ComponentViewHolderFactory;
import app.core.MixpanelTracker;
import app.settings.UserSettings;
import app.ui.CheckInResult;
import app.ui.MessageSink;
import app.ui.VisibilityState;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import com.caldano.gritty.ui.reserve.ReservationDetailsStateMachine;
import dagger.android.DispatchingAndroidInjector;

public final class ReserveFragmentMembersInjector2 {
  public static void injectEventDispatcher(ReservationDetailsFragment reservationDetailsFragment,
      DispatchingAndroidInjector<Object> eventDispatcher) {
    reservationDetailsFragment.childFragmentInjector = eventDispatcher;
  }

  public static void injectRouter(ReservationDetailsFragment reservationDetailsFragment,
      ComponentViewHolderFactory router) {
    reservationDetailsFragment.componentFactory = router;
  }

  /**
   * The CheckInResult sink goes to geoCheckInEventSender and the VisibilityState sink below goes
   * to loadingEventSender, so the type argument decides which method applies.
   */
  public static void injectListings(ReservationDetailsFragment reservationDetailsFragment,
      MessageSink<CheckInResult> listings) {
    reservationDetailsFragment.geoCheckInEventSender = listings;
  }

  public static void injectDetails(ReservationDetailsFragment reservationDetailsFragment,
      MessageSink<VisibilityState> details) {
    reservationDetailsFragment.loadingEventSender = details;
  }

  public static void injectSession(ReservationDetailsFragment reservationDetailsFragment,
      MixpanelTracker session) {
    reservationDetailsFragment.mixpanelAPIWrapper = session;
  }

  public static void injectNavigator(ReservationDetailsFragment reservationDetailsFragment,
      Navigator navigator) {
    reservationDetailsFragment.navigator = navigator;
  }

  public static void injectPresenter(ReservationDetailsFragment reservationDetailsFragment,
      ReservationDetailsStateMachine presenter) {
    reservationDetailsFragment.stateMachine = presenter;
  }

  /**
   * The UserSettings passed as images is stored in userSettings.
   */
  public static void injectImages(ReservationDetailsFragment reservationDetailsFragment,
      UserSettings images) {
    reservationDetailsFragment.userSettings = images;
  }

  public static void injectLogger(ReservationDetailsFragment reservationDetailsFragment,
      ViewEventLogger logger) {
    reservationDetailsFragment.viewEventLogger = logger;
  }
}
