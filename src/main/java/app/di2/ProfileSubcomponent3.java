package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.BirthdayDialog;

/**
 * Subcomponent bound to BirthdayDialog; it declares no members of its own.
 */
@Subcomponent
public interface ProfileSubcomponent3 extends AndroidInjector<BirthdayDialog> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<BirthdayDialog> {
  }
}
