/*
 * Supplies a Fragment by passing the CheckoutFragment from presenterProvider to
 * CheckoutModule.provideCheckoutFragment. get() resolves the fragment and forwards it, with the
 * module, to the static provideFragment, which throws NullPointerException on a null result.
 * HomeViewModelFactory passes the same CheckoutFragment type to the same module type.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.checkout.CheckoutFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SectionFragmentFactory implements Factory<Fragment> {
  private final CheckoutModule module;

  /**
   * Yields a CheckoutFragment, which is the only argument of provideCheckoutFragment.
   */
  private final Provider<CheckoutFragment> presenterProvider;

  public SectionFragmentFactory(CheckoutModule module,
      Provider<CheckoutFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Proxies {@link CheckoutModule#provideCheckoutFragment(CheckoutFragment)}.
   */
  public static Fragment provideFragment(CheckoutModule instance, CheckoutFragment session) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutFragment(session));
  }

  public static SectionFragmentFactory create(CheckoutModule module,
      Provider<CheckoutFragment> presenterProvider) {
    return new SectionFragmentFactory(module,
        presenterProvider);
  }

  @Override
  public Fragment get() {
    // The provider is looked up once per call, so nothing is kept between calls.
    return provideFragment(module, presenterProvider.get());
  }
}
