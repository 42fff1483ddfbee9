package app.di2;

import app.account.AccountPaymentMethodsFragment;
import app.account.AccountPaymentMethodsPresenter;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies an AccountPaymentMethodsPresenter built from AccountPaymentMethodsFragment through
 * AccountPaymentMethodsProvider.
 */
public final class LocalDataSourceFactory implements e_2<AccountPaymentMethodsPresenter> {
  private final AccountPaymentMethodsProvider module;

  private final a_2<AccountPaymentMethodsFragment> sourceProvider;

  public LocalDataSourceFactory(AccountPaymentMethodsProvider module,
      a_2<AccountPaymentMethodsFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Proxies {@link AccountPaymentMethodsProvider#provideAccountPaymentMethodsPresenter(AccountPaymentMethodsFragment)}.
   */
  public static AccountPaymentMethodsPresenter provideLocalDataSource(
      AccountPaymentMethodsProvider instance, AccountPaymentMethodsFragment session) {
    // The fragment is handed to the module as given, and the presenter passes through i_2.e.
    return i_2.e(instance.provideAccountPaymentMethodsPresenter(session));
  }

  public static LocalDataSourceFactory create(AccountPaymentMethodsProvider module,
      a_2<AccountPaymentMethodsFragment> sourceProvider) {
    return new LocalDataSourceFactory(module,
        sourceProvider);
  }

  @Override
  public AccountPaymentMethodsPresenter get() {
    // sourceProvider is queried on each get(), so each call may hand the module a different
    // fragment.
    return provideLocalDataSource(module, sourceProvider.get());
  }
}
