/*
 * Dagger subcomponent that injects a BirthdayDialog from its host module plus the fragment scope,
 * fragment host, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.BirthdayDialog;

/**
 * Subcomponent bound to BirthdayDialog; it declares no members of its own.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {BirthdayDialogHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ProfileSubcomponent3 extends AndroidInjector<BirthdayDialog> {
  // create binds the given BirthdayDialog into the graph as an instance before injection.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<BirthdayDialog> {
  }
}
