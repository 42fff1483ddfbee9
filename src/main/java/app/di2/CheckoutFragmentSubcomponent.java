package app.di2;

import app.googlepay.GooglePayCheckoutFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for GooglePayCheckoutFragment; Builder is the factory bound for it.
 */
@Subcomponent(modules = {GooglePayCheckoutProvider.class})
public interface CheckoutFragmentSubcomponent extends
    AndroidInjector<GooglePayCheckoutFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<GooglePayCheckoutFragment> {}
}
