/*
 * Supplies the Callback binding by passing AccountPaymentOptionsFragment to
 * CreditsModule.provideCreditsStateHolder; get resolves the fragment on each call and delegates to
 * the static provideProfileRepository.
 */
package app.di2;

import app.account.AccountPaymentOptionsFragment;
import app.account.Callback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<Callback> {
  private final CreditsModule module;

  private final Provider<AccountPaymentOptionsFragment> sourceProvider;

  public ProfileRepositoryFactory(CreditsModule module,
      Provider<AccountPaymentOptionsFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ProfileRepositoryFactory create(CreditsModule module,
      Provider<AccountPaymentOptionsFragment> sourceProvider) {
    return new ProfileRepositoryFactory(module, sourceProvider);
  }

  public static Callback provideProfileRepository(CreditsModule module,
      AccountPaymentOptionsFragment source) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // Callback is never injected as null.
    return Preconditions.checkNotNullFromProvides(module.provideCreditsStateHolder(source));
  }

  @Override
  public Callback get() {
    return provideProfileRepository(module, sourceProvider.get());
  }
}
