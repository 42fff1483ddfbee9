/*
 * Dagger subcomponent that injects ClassHistoryFragment from the six listed modules. Its
 * ActivityScoped annotation means scoped bindings are kept once per subcomponent instance.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ClassHistoryFragment;

/**
 * Ties AndroidInjector and its nested Factory to ClassHistoryFragment; declares no members.
 */
@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {ClassHistoryListModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface FragmentInjector extends AndroidInjector<ClassHistoryFragment> {
    // Its create receives the ClassHistoryFragment being injected and builds a new subcomponent
    // for it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClassHistoryFragment> {
    }
}
