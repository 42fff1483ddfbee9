/*
 * Three static setters fill a ReserveFlowActivity's event sender, back handler and navigator, each
 * overwriting its field with the unchecked argument, using the same field names as
 * ReservationDetailsActivityInjector.
 */
package schedule;

import app.navigation.BackHandler;
import app.ui.MessageSink;
import app.ui.NamedBase;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveFlowActivity;

public final class ReserveFlowActivityInjector {
  public static void injectListener(ReserveFlowActivity reserveFlowActivity,
      MessageSink<NamedBase> listener) {
    reserveFlowActivity.activityEventSender = listener;
  }

  public static void injectAnalytics(ReserveFlowActivity reserveFlowActivity,
      BackHandler analytics) {
    reserveFlowActivity.backHandler = analytics;
  }

  public static void injectNavigator(ReserveFlowActivity reserveFlowActivity, Navigator navigator) {
    reserveFlowActivity.navigator = navigator;
  }
}
