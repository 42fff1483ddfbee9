/*
 * Produces a Fragment from an AccountPurchasesFragment by calling
 * AccountPurchasesHistoryModule.provideFragment. The fragment comes from argsProvider on each
 * get(), and a null result throws a NullPointerException.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.AccountPurchasesFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClassFragmentFactory implements Factory<Fragment> {
  private final AccountPurchasesHistoryModule module;

  private final Provider<AccountPurchasesFragment> argsProvider;

  public ClassFragmentFactory(AccountPurchasesHistoryModule module,
      Provider<AccountPurchasesFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static ClassFragmentFactory create(AccountPurchasesHistoryModule module,
      Provider<AccountPurchasesFragment> argsProvider) {
    return new ClassFragmentFactory(module, argsProvider);
  }

  /**
   * The method is static, so a caller that already holds the module and the fragment can get the
   * result without constructing the factory. provideFragment receives the AccountPurchasesFragment
   * under the parameter name args.
   */
  public static Fragment provideScheduleFragment(AccountPurchasesHistoryModule instance,
      AccountPurchasesFragment args) {
    return Preconditions.checkNotNull(instance.provideFragment(args));
  }

  @Override
  public Fragment get() {
    return provideScheduleFragment(module, argsProvider.get());
  }
}
