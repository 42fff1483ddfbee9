/*
 * Supplies a Fragment by passing the HomeFragment from dataProvider to
 * HomeModule.provideHomeFragment. get() resolves the HomeFragment and forwards it, with the
 * module, to the static provideFragment, which throws NullPointerException if the module returns
 * null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.checkin.action.HomeFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailFragmentFactory2 implements Factory<Fragment> {
  private final HomeModule module;

  private final Provider<HomeFragment> dataProvider;

  public DetailFragmentFactory2(HomeModule module, Provider<HomeFragment> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  /**
   * Proxies {@link HomeModule#provideHomeFragment(HomeFragment)}.
   */
  public static Fragment provideFragment(HomeModule instance, HomeFragment session) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeFragment(session));
  }

  public static DetailFragmentFactory2 create(HomeModule module,
      Provider<HomeFragment> dataProvider) {
    return new DetailFragmentFactory2(module,
        dataProvider);
  }

  @Override
  public Fragment get() {
    // The HomeFragment is requested on each call, so the result follows whatever instance
    // dataProvider yields at that moment.
    return provideFragment(module, dataProvider.get());
  }
}
