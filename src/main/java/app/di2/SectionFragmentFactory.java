package app.di2;

import androidx.fragment.app.Fragment;
import app.checkout.CheckoutFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies the checkout Fragment from CheckoutModule. The CheckoutFragment comes from
 * presenterProvider.
 */
public final class SectionFragmentFactory implements e_2<Fragment> {
  private final CheckoutModule module;

  private final a_2<CheckoutFragment> presenterProvider;

  public SectionFragmentFactory(CheckoutModule module,
      a_2<CheckoutFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Proxies {@link CheckoutModule#provideCheckoutFragment(CheckoutFragment)}.
   */
  public static Fragment provideFragment(CheckoutModule instance, CheckoutFragment session) {
    // The module result passes through i_2.e before it is returned.
    return i_2.e(instance.provideCheckoutFragment(session));
  }

  public static SectionFragmentFactory create(CheckoutModule module,
      a_2<CheckoutFragment> presenterProvider) {
    return new SectionFragmentFactory(module,
        presenterProvider);
  }

  @Override
  public Fragment get() {
    // presenterProvider is read again on each get(), so the factory keeps no instance.
    return provideFragment(module, presenterProvider.get());
  }
}
