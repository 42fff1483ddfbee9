/*
 * Builds the TelviMexFragment injector from six modules, including FragmentViewModule; the Builder
 * binds the fragment passed to create into this subcomponent's graph, where those modules can
 * depend on it.
 */
package app.di2;

import app.ui.RelayProvider;
import app.telvimex.TelviMexFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects an TelviMexFragment.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {FragmentViewModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface MembershipInjector extends AndroidInjector<TelviMexFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<TelviMexFragment> { }
}
