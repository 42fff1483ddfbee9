package app.di2;

import app.checkout.CreditCardFormFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a CreditCardFormFragment.
 */
public interface ScreenInjector extends AndroidInjector<CreditCardFormFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<CreditCardFormFragment> { }
}
