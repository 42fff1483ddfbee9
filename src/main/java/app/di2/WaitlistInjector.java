/*
 * Declares the dagger.android subcomponent that injects CallStudioFragment with six modules; the
 * Builder binds the fragment instance passed to create so those modules can depend on it.
 */
package app.di2;

import app.ui.RelayProvider;
import app.dialog2.CallStudioFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {CallStudioFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface WaitlistInjector extends AndroidInjector<CallStudioFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CallStudioFragment> { }
}
