package app.di2;

import androidx.fragment.app.Fragment;
import app.checkin.action.HomeFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies the home Fragment from HomeModule, using a HomeFragment from dataProvider.
 */
public final class DetailFragmentFactory2 implements e_2<Fragment> {
  private final HomeModule module;

  private final a_2<HomeFragment> dataProvider;

  public DetailFragmentFactory2(HomeModule module, a_2<HomeFragment> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  /**
   * Proxies {@link HomeModule#provideHomeFragment(HomeFragment)}.
   */
  public static Fragment provideFragment(HomeModule instance, HomeFragment session) {
    // The module result passes through i_2.e before it is returned.
    return i_2.e(instance.provideHomeFragment(session));
  }

  public static DetailFragmentFactory2 create(HomeModule module,
      a_2<HomeFragment> dataProvider) {
    return new DetailFragmentFactory2(module,
        dataProvider);
  }

  @Override
  public Fragment get() {
    // dataProvider is read on each call, and nothing is cached.
    return provideFragment(module, dataProvider.get());
  }
}
