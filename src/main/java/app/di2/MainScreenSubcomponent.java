package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import torratro.AddonsBuyPageFragment;

/**
 * Injector for AddonsBuyPageFragment; Builder is its factory.
 */
@ActivityScoped
@Subcomponent(modules = {AddonsBuyPageModule.class})
public interface MainScreenSubcomponent extends AndroidInjector<AddonsBuyPageFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AddonsBuyPageFragment> {}
}
