package app.di2;

import com.caldano.gritty.ui.stripe.CreditCardFormActivity;

import injection.AndroidInjector;

/**
 * Member injector for CreditCardFormActivity, built through its Builder.
 */
public interface CreditCardFormActivityInjector extends AndroidInjector<CreditCardFormActivity> {
  interface Builder extends AndroidInjector.Builder<CreditCardFormActivity> {
  }
}
