/*
 * Injects members into a ClassesCompletedFragment using ClassesCompletedModule plus view-event
 * logger, fragment scope, host, navigator and relay modules; its factory binds the fragment into
 * the graph.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.ClassesCompletedFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {ClassesCompletedModule.class, ViewEventLoggerModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ServiceInjector extends AndroidInjector<ClassesCompletedFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ClassesCompletedFragment> {
    }
}
