/*
 * Static setters that assign a view-holder factory, an analytics tracker, a Navigator and a
 * PaymentOptionsStateMachine onto a PaymentOptionsFragment's fields. Each call overwrites its
 * field with no null check, and nothing ties the calls to an order.
 */
package app.checkout;

import analytics.AnalyticsTracker;
import app.components.ComponentViewHolderFactory;
import com.caldano.gritty.ui.navigation.Navigator;

public final class TabMembersInjector {
  public static void injectWindowState(
      PaymentOptionsFragment instance, ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectTracker(PaymentOptionsFragment instance, AnalyticsTracker eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(PaymentOptionsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(
      PaymentOptionsFragment instance, PaymentOptionsStateMachine paymentOptionsStateMachine) {
    instance.paymentOptionsStateMachine = paymentOptionsStateMachine;
  }
}
