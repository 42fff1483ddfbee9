package app.di2;

import app.googlepay.GooglePayCheckoutFragment;
import injector.AndroidInjector;

/**
 * Injector for GooglePayCheckoutFragment; Builder is the factory bound for it.
 */
public interface CheckoutFragmentSubcomponent extends
    AndroidInjector<GooglePayCheckoutFragment> {
  interface Builder extends AndroidInjector.Factory<GooglePayCheckoutFragment> {}
}
