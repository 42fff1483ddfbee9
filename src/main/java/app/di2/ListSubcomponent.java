package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.FilterOptionsFragment;

/**
 * Injector for FilterOptionsFragment; its builder creates the per-instance injector.
 */
@Subcomponent
public interface ListSubcomponent extends AndroidInjector<FilterOptionsFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<FilterOptionsFragment> {
  }
}
