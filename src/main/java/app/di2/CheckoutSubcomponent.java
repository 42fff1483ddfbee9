/*
 * Declares the dagger.android subcomponent that injects members into a
 * NotificationsSettingFragment, built from the seven listed modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.NotificationsSettingFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {NotificationsSettingModule.class, NotificationsSettingFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface CheckoutSubcomponent extends AndroidInjector<NotificationsSettingFragment> {

    // create takes the fragment and returns a subcomponent bound to it; inject then fills that
    // fragment's members.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsSettingFragment> {

    }

}
