package app.di2;

import injector.AndroidInjector;
import schedule.FilterOptionsFragment;

/**
 * Injector for FilterOptionsFragment; its builder creates the per-instance injector.
 */
public interface ListSubcomponent extends AndroidInjector<FilterOptionsFragment> {
  public interface Builder extends AndroidInjector.Builder<FilterOptionsFragment> {
  }
}
