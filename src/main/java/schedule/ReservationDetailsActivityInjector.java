/*
 * Sets four fields on a ReservationDetailsActivity, each in its own static method that overwrites
 * the field with the argument unchecked. The methods share no state, so they can be called in any
 * order or repeatedly, and the last value is kept.
 */
package schedule;

import app.navigation.BackHandler;
import app.tabs.SettingsHolder;
import app.ui.MessageSink;
import app.ui.NamedBase;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;

public final class ReservationDetailsActivityInjector {
  public static void injectListener(ReservationDetailsActivity reservationDetailsActivity,
      MessageSink<NamedBase> listener) {
    reservationDetailsActivity.activityEventSender = listener;
  }

  public static void injectAnalytics(ReservationDetailsActivity reservationDetailsActivity,
      BackHandler analytics) {
    // The BackHandler passed as analytics is kept in backHandler.
    reservationDetailsActivity.backHandler = analytics;
  }

  /**
   * The SettingsHolder argument is stored in marianaSettings.
   */
  public static void injectImageLoader(ReservationDetailsActivity reservationDetailsActivity,
      SettingsHolder imageLoader) {
    reservationDetailsActivity.marianaSettings = imageLoader;
  }

  public static void injectNavigator(ReservationDetailsActivity reservationDetailsActivity,
      Navigator navigator) {
    reservationDetailsActivity.navigator = navigator;
  }
}
