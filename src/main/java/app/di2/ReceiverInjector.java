/*
 * Injects members into a PersonalInformationFragment using PersonalInformationModule plus the
 * fragment scope, host, navigator and relay modules; its factory binds the fragment into the
 * graph.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.PersonalInformationFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {PersonalInformationModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ReceiverInjector extends AndroidInjector<PersonalInformationFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<PersonalInformationFragment> {
    }
}
