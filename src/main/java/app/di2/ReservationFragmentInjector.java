/*
 * Dagger subcomponent that injects PaymentMethodsFragment. It is declared like
 * NavigationFragmentInjector, with PaymentMethodsFragmentHostModule in place of
 * PaymentOptionsFragmentHostModule and no scope annotation.
 */
package app.di2;

import app.ui.RelayProvider;
import app.checkout.PaymentMethodsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to PaymentMethodsFragment; declares no members.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {PaymentMethodsFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ReservationFragmentInjector extends AndroidInjector<PaymentMethodsFragment> {

    // create receives the PaymentMethodsFragment being injected.
    @Subcomponent.Factory

    interface Factory extends AndroidInjector.Factory<PaymentMethodsFragment> {
    }
}
