package app.di2;

import app.checkin.action.HomeFragment;
import injector.AndroidInjector;

/**
 * Injector for HomeFragment; Builder is the factory that creates this injector.
 */
public interface ProfileScreenSubcomponent extends AndroidInjector<HomeFragment> {
  interface Builder extends AndroidInjector.Factory<HomeFragment> {}
}
