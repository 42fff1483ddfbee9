/*
 * Static setters that assign a Navigator and a CreditCardFormStateMachine straight onto a
 * CreditCardFormFragment, overwriting earlier values.
 */
package app.checkout;

import com.caldano.gritty.ui.navigation.Navigator;

public final class HostMembersInjector {
  public static void injectNavigator(CreditCardFormFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(
      CreditCardFormFragment instance, CreditCardFormStateMachine viewModel) {
    instance.stateMachine = viewModel;
  }
}
