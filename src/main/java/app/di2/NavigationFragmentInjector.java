package app.di2;

import app.checkout.PaymentOptionsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to PaymentOptionsFragment; declares no members.
 */
@Subcomponent
public interface NavigationFragmentInjector extends AndroidInjector<PaymentOptionsFragment> {

    @Subcomponent.Factory

    interface Factory extends AndroidInjector.Factory<PaymentOptionsFragment> {
    }
}
