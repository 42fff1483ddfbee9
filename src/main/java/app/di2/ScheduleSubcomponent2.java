/*
 * Dagger subcomponent that injects a LocationSelectDialogFragment from LocationSelectorModule2
 * alone, without the navigator or relay modules the other subcomponents here include.
 */
package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.LocationSelectDialogFragment;

@ActivityScoped
@Subcomponent(modules = {LocationSelectorModule2.class})
public interface ScheduleSubcomponent2 extends AndroidInjector<LocationSelectDialogFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<LocationSelectDialogFragment> {
  }
}
