/*
 * Supplies a ResultCallback by passing the AccountPurchasesFragment from argsProvider to
 * AccountPurchasesHistoryModule.provideStateCallback. ScheduleManagerFactory takes a Provider of
 * ResultCallback as its first dependency, and this factory produces that type.
 */
package app.di2;

import app.account.ResultCallback;
import app.account.AccountPurchasesFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ResultCallback> {
  private final AccountPurchasesHistoryModule module;

  private final Provider<AccountPurchasesFragment> argsProvider;

  public RepositoryFactory(AccountPurchasesHistoryModule module,
      Provider<AccountPurchasesFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static RepositoryFactory create(AccountPurchasesHistoryModule module,
      Provider<AccountPurchasesFragment> argsProvider) {
    return new RepositoryFactory(module, argsProvider);
  }

  public static ResultCallback provideScheduleService(AccountPurchasesHistoryModule instance,
      AccountPurchasesFragment args) {
    // The fragment is resolved afresh on each get(). A null from provideStateCallback throws a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.provideStateCallback(args));
  }

  @Override
  public ResultCallback get() {
    return provideScheduleService(module, argsProvider.get());
  }
}
