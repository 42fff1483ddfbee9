/*
 * Exposes AccountPaymentOptionsFragment as a plain Fragment through
 * CreditsModule.provideCreditsFragment; get resolves the fragment from sourceProvider and
 * delegates to the static provideProfileFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.AccountPaymentOptionsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileFragmentFactory2 implements Factory<Fragment> {
  private final CreditsModule module;

  /**
   * Supplies the source argument handed to provideCreditsFragment.
   */
  private final Provider<AccountPaymentOptionsFragment> sourceProvider;

  public ProfileFragmentFactory2(CreditsModule module,
      Provider<AccountPaymentOptionsFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ProfileFragmentFactory2 create(CreditsModule module,
      Provider<AccountPaymentOptionsFragment> sourceProvider) {
    return new ProfileFragmentFactory2(module, sourceProvider);
  }

  public static Fragment provideProfileFragment(CreditsModule module,
      AccountPaymentOptionsFragment source) {
    // The result is wrapped by Preconditions.checkNotNullFromProvides before it is handed out.
    return Preconditions.checkNotNullFromProvides(module.provideCreditsFragment(source));
  }

  @Override
  public Fragment get() {
    // The fragment is looked up each time get is called, and a null module result throws
    // NullPointerException from the precondition check.
    return provideProfileFragment(module, sourceProvider.get());
  }
}
