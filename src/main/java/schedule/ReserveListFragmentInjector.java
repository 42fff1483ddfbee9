/*
 * Static setters for a SpotMapFragment from the reserve package, so each of its five assigned
 * fields must be public. Every method writes its own field, so order does not matter.
 */
package schedule;

import analytics.AnalyticsTracker;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveFlowState;
import com.caldano.gritty.ui.reserve.SpotMapFragment;

import app.tabs.ThemeStore;

public final class ReserveListFragmentInjector {
  public static void injectConfig(SpotMapFragment instance, AnalyticsTracker eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(SpotMapFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Accepts any ActionHandler typed on ReserveFlowState, not a concrete state machine class.
   */
  public static void injectAdapter(SpotMapFragment instance,
      ActionHandler<ReserveFlowState> spotStateMachine) {
    instance.spotStateMachine = spotStateMachine;
  }

  /**
   * The ThemeStore lands in a field named configProvider.
   */
  public static void injectPrefs(SpotMapFragment instance, ThemeStore configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectEventLogger(SpotMapFragment instance, ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
