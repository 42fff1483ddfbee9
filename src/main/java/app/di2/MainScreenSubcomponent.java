/*
 * Injects AddonsBuyPageFragment through an AndroidInjector that Builder makes per fragment.
 * AddonsBuyPageModule is the module ConfigFactory3 reads its ViewedScreen from, and
 * ViewEventLoggerModule joins the shared modules here.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import torratro.AddonsBuyPageFragment;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {AddonsBuyPageModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface MainScreenSubcomponent extends AndroidInjector<AddonsBuyPageFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AddonsBuyPageFragment> {}
}
