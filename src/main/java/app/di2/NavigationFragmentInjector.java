/*
 * Dagger subcomponent that injects PaymentOptionsFragment from six modules. Unlike
 * FragmentInjector and ReserveFragmentInjector, it carries no ActivityScoped annotation.
 */
package app.di2;

import app.ui.RelayProvider;
import app.checkout.PaymentOptionsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to PaymentOptionsFragment; declares no members.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {PaymentOptionsFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface NavigationFragmentInjector extends AndroidInjector<PaymentOptionsFragment> {

    // create receives the PaymentOptionsFragment being injected.
    @Subcomponent.Factory

    interface Factory extends AndroidInjector.Factory<PaymentOptionsFragment> {
    }
}
