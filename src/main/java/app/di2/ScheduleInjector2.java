/*
 * Declares the dagger.android subcomponent that injects DeleteAccountFragment with six modules led
 * by DeleteAccountModule; the Builder binds the fragment passed to create into this ActivityScoped
 * graph.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.DeleteAccountFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {DeleteAccountModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ScheduleInjector2 extends AndroidInjector<DeleteAccountFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<DeleteAccountFragment> { }
}
