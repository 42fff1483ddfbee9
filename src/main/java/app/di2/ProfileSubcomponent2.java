/*
 * Declares the injector for ReserveConfirmationCheckedInFragment from ReserveConfirmationModule
 * and the shared fragment scope, host, navigator and relay modules. It also carries
 * ActivityScoped, which most subcomponents in this package lack.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {ReserveConfirmationModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ProfileSubcomponent2 extends
    AndroidInjector<ReserveConfirmationCheckedInFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<ReserveConfirmationCheckedInFragment> {
  }
}
