package app.di2;

import app.checkout.PaymentMethodsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to PaymentMethodsFragment; declares no members.
 */
@Subcomponent
public interface ReservationFragmentInjector extends AndroidInjector<PaymentMethodsFragment> {

    @Subcomponent.Factory

    interface Factory extends AndroidInjector.Factory<PaymentMethodsFragment> {
    }
}
