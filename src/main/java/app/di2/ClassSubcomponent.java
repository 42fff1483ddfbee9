/*
 * Declares the subcomponent that injects a ChangePasswordFragment, using ChangePasswordProvider
 * plus the listed fragment, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.ChangePasswordFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {ChangePasswordProvider.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ClassSubcomponent extends AndroidInjector<ChangePasswordFragment> {

    // create receives the fragment instance and binds it into the subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {
    }

}
