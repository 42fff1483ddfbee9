/*
 * Holds CheckoutModule2 and a GarlaToFragment provider. get() resolves the fragment and hands both
 * to the static provide method, which throws NullPointerException if the module returns null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import garlato.GarlaToFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the GarlaToFragment under the plain Fragment type through
 * CheckoutModule2.provideFragment.
 */
public final class FragmentProviderFactory implements Factory<Fragment> {
  private final CheckoutModule2 module;

  private final Provider<GarlaToFragment> fragment;

  public FragmentProviderFactory(CheckoutModule2 module,
      Provider<GarlaToFragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  public static FragmentProviderFactory create(CheckoutModule2 module,
      Provider<GarlaToFragment> fragment) {
    return new FragmentProviderFactory(module, fragment);
  }

  /**
   * Static, so a caller with the fragment already in hand can skip the provider. The module, not
   * this class, decides whether the returned Fragment is the same object it was given.
   */
  public static Fragment provideFragment(CheckoutModule2 instance,
      GarlaToFragment fragment) {
    return Preconditions.checkNotNull(instance.provideFragment(fragment));
  }

  @Override
  public Fragment get() {
    return provideFragment(module, fragment.get());
  }
}
