/*
 * Exposes the AddonsBuyPageFragment under the plain Fragment type by passing it through
 * AddonsBuyPageModule.provideFragment. The static method throws NullPointerException if the module
 * returns null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import torratro.AddonsBuyPageFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentFactory2 implements Factory<Fragment> {
  private final AddonsBuyPageModule module;

  private final Provider<AddonsBuyPageFragment> fragment;

  public FragmentFactory2(AddonsBuyPageModule module,
      Provider<AddonsBuyPageFragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  public static FragmentFactory2 create(AddonsBuyPageModule module,
      Provider<AddonsBuyPageFragment> fragment) {
    return new FragmentFactory2(module, fragment);
  }

  public static Fragment provideFragment(AddonsBuyPageModule instance,
      AddonsBuyPageFragment fragment) {
    return Preconditions.checkNotNull(instance.provideFragment(fragment));
  }

  @Override
  public Fragment get() {
    // The fragment is fetched from its provider on every call and never stored in this class.
    return provideFragment(module, fragment.get());
  }
}
