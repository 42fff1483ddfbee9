/*
 * Declares the Dagger subcomponent that injects a ClassesCompletedActivity, using its host module
 * together with the lifecycle, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {ClassesCompletedActivityHostModule.class, ActivityLifecycleModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ClassesCompletedSubcomponent extends AndroidInjector<ClassesCompletedActivity> {
  // create binds the given activity into this graph before its members are injected.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ClassesCompletedActivity> {
  }
}
