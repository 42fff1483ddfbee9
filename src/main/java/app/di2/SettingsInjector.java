package app.di2;

import app.dialog2.ViewPresenter;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for ViewPresenter. Its builder extends AndroidInjector.Factory for the same type.
 */
@Subcomponent
public interface SettingsInjector extends AndroidInjector<ViewPresenter> {
  @Subcomponent.Factory
  interface SettingsInjectorBuilder extends AndroidInjector.Factory<ViewPresenter> {
  }
}
