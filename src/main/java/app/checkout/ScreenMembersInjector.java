/*
 * Static setters that assign a view-holder factory, a Navigator and a PaymentMethodStateMachine
 * onto a PaymentMethodsFragment's fields. Each call replaces the prior value without checks, and
 * the calls may run in any order.
 */
package app.checkout;

import app.components.ComponentViewHolderFactory;
import com.caldano.gritty.ui.navigation.Navigator;

public final class ScreenMembersInjector {
  public static void injectWindowState(
      PaymentMethodsFragment instance, ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectNavigator(PaymentMethodsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(
      PaymentMethodsFragment instance, PaymentMethodStateMachine paymentMethodStateMachine) {
    instance.paymentMethodStateMachine = paymentMethodStateMachine;
  }
}
