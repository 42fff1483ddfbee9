/*
 * Declares the dagger.android subcomponent that injects a CreateAccountActivity, built by its
 * factory from the activity and six modules that include RelayModule and ViewEventLoggerModule.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.onboarding.CreateAccountActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {CreateAccountModule.class, ActivityLifecycleModule.class, NavigatorModule2.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface CreateAccountActivityInjector extends AndroidInjector<CreateAccountActivity> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<CreateAccountActivity> {
  }
}
