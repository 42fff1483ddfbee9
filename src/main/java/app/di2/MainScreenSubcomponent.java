package app.di2;

import injector.AndroidInjector;
import torratro.AddonsBuyPageFragment;

/**
 * Injector for AddonsBuyPageFragment; Builder is its factory.
 */
public interface MainScreenSubcomponent extends AndroidInjector<AddonsBuyPageFragment> {
  interface Builder extends AndroidInjector.Factory<AddonsBuyPageFragment> {}
}
