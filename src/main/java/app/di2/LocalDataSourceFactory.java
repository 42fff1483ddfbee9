/*
 * Supplies an AccountPaymentMethodsPresenter from
 * AccountPaymentMethodsProvider.provideAccountPaymentMethodsPresenter, using the
 * AccountPaymentMethodsFragment from sourceProvider. get() resolves the fragment and forwards it,
 * with the module, to the static provideLocalDataSource, which throws NullPointerException on a
 * null presenter. AppConfigFactory uses the same module type, through provideViewedEvent.
 */
package app.di2;

import app.account.AccountPaymentMethodsFragment;
import app.account.AccountPaymentMethodsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalDataSourceFactory implements Factory<AccountPaymentMethodsPresenter> {
  private final AccountPaymentMethodsProvider module;

  private final Provider<AccountPaymentMethodsFragment> sourceProvider;

  public LocalDataSourceFactory(AccountPaymentMethodsProvider module,
      Provider<AccountPaymentMethodsFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Proxies {@link AccountPaymentMethodsProvider#provideAccountPaymentMethodsPresenter(AccountPaymentMethodsFragment)}.
   */
  public static AccountPaymentMethodsPresenter provideLocalDataSource(
      AccountPaymentMethodsProvider instance, AccountPaymentMethodsFragment session) {
    // The fragment is handed to the module as given, and the presenter passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPaymentMethodsPresenter(session));
  }

  public static LocalDataSourceFactory create(AccountPaymentMethodsProvider module,
      Provider<AccountPaymentMethodsFragment> sourceProvider) {
    return new LocalDataSourceFactory(module,
        sourceProvider);
  }

  @Override
  public AccountPaymentMethodsPresenter get() {
    // The fragment is looked up again on each call, so each presenter is built from whatever
    // fragment the provider returns at that moment.
    return provideLocalDataSource(module, sourceProvider.get());
  }
}
