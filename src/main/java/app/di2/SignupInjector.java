/*
 * Builds the GarlaToFragment injector from six modules led by CheckoutModule2; the Builder binds
 * the fragment passed to create into this ActivityScoped graph for those modules to use.
 */
package app.di2;

import app.ui.RelayProvider;
import garlato.GarlaToFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a GarlaToFragment.
 */
@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {CheckoutModule2.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface SignupInjector extends AndroidInjector<GarlaToFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<GarlaToFragment> { }
}
