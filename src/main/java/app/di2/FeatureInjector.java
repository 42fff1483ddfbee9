/*
 * Subcomponent whose graph combines TorraTroModule with the fragment scope, host, navigator, relay
 * and view-event logger modules.
 */
package app.di2;

import app.ui.RelayProvider;
import torratro.TorraTroFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects members into TorraTroFragment.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {TorraTroModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface FeatureInjector extends AndroidInjector<TorraTroFragment> {
    // The factory's create receives the fragment and binds it as an instance in the graph.
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<TorraTroFragment> {
    }
}
