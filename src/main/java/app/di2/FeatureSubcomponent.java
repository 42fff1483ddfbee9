package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.WidgetNotificationDialogFragment;

/**
 * Subcomponent bound to WidgetNotificationDialogFragment; it declares no members of its own.
 */
@Subcomponent
public interface FeatureSubcomponent extends AndroidInjector<WidgetNotificationDialogFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<WidgetNotificationDialogFragment> {
  }
}
