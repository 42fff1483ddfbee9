/*
 * Fills nine fields of a ScheduleFragment, one static setter per field, each a single assignment
 * with no checks, so a null argument is stored as is and a later call replaces the earlier value.
 * The setters share no state and can run in any order. Parameter names do not always match the
 * stored field: the DisplayHelper passed as flags goes to screenMetrics and the ThemeStore passed
 * as images goes to themePersistence.
 */
package schedule;

import analytics.AnalyticsTracker;
import reserve.ScheduleStateMachine;
import app.components.ComponentViewHolderFactory;
import app.core.DateChangeEvent;
import app.tabs.ThemeStore;
import app.ui.DisplayHelper;
import app.ui.MessageSource;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.android.DispatchingAndroidInjector;

public final class FragmentMembersInjector2 {
  /**
   * The DispatchingAndroidInjector is stored as childFragmentInjector, the same field name that
   * the UpcomingReservationsListFragment and ReservationDetailsFragment injectors fill.
   */
  public static void injectEventDispatcher(ScheduleFragment scheduleFragment,
      DispatchingAndroidInjector<Object> eventDispatcher) {
    scheduleFragment.childFragmentInjector = eventDispatcher;
  }

  public static void injectRouter(ScheduleFragment scheduleFragment, ComponentViewHolderFactory router) {
    scheduleFragment.componentFactory = router;
  }

  /**
   * The MessageSource is stored as dateChangeEventReceiver. This fragment reads from it rather than
   * sending to it.
   */
  public static void injectState(ScheduleFragment scheduleFragment,
      MessageSource<DateChangeEvent> state) {
    scheduleFragment.dateChangeEventReceiver = state;
  }

  public static void injectTracker(ScheduleFragment scheduleFragment, AnalyticsTracker tracker) {
    scheduleFragment.eventAnalytics = tracker;
  }

  public static void injectNavigator(ScheduleFragment scheduleFragment, Navigator navigator) {
    scheduleFragment.navigator = navigator;
  }

  public static void injectPresenter(ScheduleFragment scheduleFragment,
      ScheduleStateMachine presenter) {
    scheduleFragment.scheduleStateMachine = presenter;
  }

  public static void injectFlags(ScheduleFragment scheduleFragment, DisplayHelper flags) {
    scheduleFragment.screenMetrics = flags;
  }

  public static void injectImages(ScheduleFragment scheduleFragment, ThemeStore images) {
    scheduleFragment.themePersistence = images;
  }

  public static void injectLogger(ScheduleFragment scheduleFragment, ViewEventLogger logger) {
    scheduleFragment.eventLogger = logger;
  }
}
