/*
 * Supplies a plain androidx Fragment by passing the injected OtherPaymentsFragment to
 * PaymentsModule.provideFragmentView, so a request for Fragment in this graph gets whatever that
 * module returns.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.checkout.OtherPaymentsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentFactory3 implements Factory<Fragment> {
  private final PaymentsModule module;

  private final Provider<OtherPaymentsFragment> sourceProvider;

  public FragmentFactory3(PaymentsModule module,
      Provider<OtherPaymentsFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static FragmentFactory3 create(PaymentsModule module,
      Provider<OtherPaymentsFragment> sourceProvider) {
    return new FragmentFactory3(module, sourceProvider);
  }

  public static Fragment provideFragment(PaymentsModule module, OtherPaymentsFragment source) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideFragmentView(source));
  }

  @Override
  public Fragment get() {
    // The fragment is resolved from its provider on every call, and this factory keeps no
    // reference to it.
    return provideFragment(module, sourceProvider.get());
  }
}
