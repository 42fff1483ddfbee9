package app.di2;

import com.caldano.gritty.ui.stripe.CreditCardFormActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Member injector for CreditCardFormActivity, built through its Builder.
 */
@Subcomponent
public interface CreditCardFormActivityInjector extends AndroidInjector<CreditCardFormActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<CreditCardFormActivity> {
  }
}
