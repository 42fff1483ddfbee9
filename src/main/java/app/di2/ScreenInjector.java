package app.di2;

import app.checkout.CreditCardFormFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a CreditCardFormFragment.
 */
@Subcomponent
public interface ScreenInjector extends AndroidInjector<CreditCardFormFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CreditCardFormFragment> { }
}
