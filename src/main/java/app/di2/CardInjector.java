/*
 * Declares the dagger.android subcomponent that injects AboutFragment; its Builder takes the
 * fragment instance and binds it, so the seven listed modules can depend on it.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.AboutFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {AboutModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface CardInjector extends AndroidInjector<AboutFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<AboutFragment> { }
}
