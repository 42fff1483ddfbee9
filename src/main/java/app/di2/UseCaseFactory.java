/*
 * Supplies a DeleteAccountActionHandler by passing the DeleteAccountFragment from argsProvider to
 * DeleteAccountModule.providePresenter. SchedulesFragmentFactory calls provideFragment on the same
 * module type.
 */
package app.di2;

import app.account.DeleteAccountActionHandler;
import app.account.DeleteAccountFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory<DeleteAccountActionHandler> {
  private final DeleteAccountModule module;

  private final Provider<DeleteAccountFragment> argsProvider;

  public UseCaseFactory(DeleteAccountModule module,
      Provider<DeleteAccountFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static UseCaseFactory create(DeleteAccountModule module,
      Provider<DeleteAccountFragment> argsProvider) {
    return new UseCaseFactory(module, argsProvider);
  }

  public static DeleteAccountActionHandler provideUseCase(DeleteAccountModule instance,
      DeleteAccountFragment args) {
    // checkNotNull rejects a null handler with a NullPointerException, so injection fails instead
    // of receiving null.
    return Preconditions.checkNotNull(instance.providePresenter(args));
  }

  @Override
  public DeleteAccountActionHandler get() {
    return provideUseCase(module, argsProvider.get());
  }
}
