/*
 * Static setters that write one dependency each onto a BuyFlowActivity field. They do no null
 * checks, may run in any order, and each call replaces the field's earlier value.
 */
package app.checkout;

import app.navigation.BackHandler;
import com.caldano.gritty.ui.buy.BuyFlowActivity;
import com.caldano.gritty.ui.navigation.Navigator;
import stripe.StripeManager;

public final class BuyFlowInjector {
  public static void injectCcBinding(BuyFlowActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectNavigator(BuyFlowActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(
      BuyFlowActivity instance, OneTimePaymentStore oneTimePaymentEventRelay) {
    instance.oneTimePaymentEventRelay = oneTimePaymentEventRelay;
  }

  public static void injectRepository(BuyFlowActivity instance, StripeManager stripeManager) {
    instance.stripeManager = stripeManager;
  }
}
