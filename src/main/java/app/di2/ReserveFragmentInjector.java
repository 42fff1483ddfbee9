/*
 * Dagger subcomponent for ClassDetailFragment, ActivityScoped like FragmentInjector. Its seven
 * modules add ClassDetailModule and ViewEventLoggerModule to the set the other fragment injectors
 * share.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.reserve.ClassDetailFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector and its nested Factory to ClassDetailFragment; declares no members.
 */
@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {ClassDetailModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface ReserveFragmentInjector extends AndroidInjector<ClassDetailFragment> {
    // create receives the ClassDetailFragment being injected.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClassDetailFragment> {
    }
}
