/*
 * Declares the injector for GooglePayCheckoutFragment: its Builder takes a fragment instance and
 * returns an AndroidInjector whose graph combines GooglePayCheckoutProvider with the shared
 * fragment, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.googlepay.GooglePayCheckoutFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {GooglePayCheckoutProvider.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface CheckoutFragmentSubcomponent extends
    AndroidInjector<GooglePayCheckoutFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<GooglePayCheckoutFragment> {}
}
