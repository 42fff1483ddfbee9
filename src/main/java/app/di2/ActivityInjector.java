/*
 * Injects members into a CountryDialogFragment through a subcomponent built from six modules; the
 * nested factory takes the fragment and binds it into that graph before injection.
 */
package app.di2;

import app.ui.RelayProvider;
import ui.locationselect.CountryDialogFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {CountryDialogProvider.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ActivityInjector extends AndroidInjector<CountryDialogFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CountryDialogFragment> {
    }
}
