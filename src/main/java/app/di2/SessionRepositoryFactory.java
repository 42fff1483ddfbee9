/*
 * Resolves four dependencies from providers inside get() and passes them through the static
 * provideSessionRepository to AgreementSigningModule.provideAgreementSigningPresenter. The
 * AgreementCallback it takes is the type StorageFactory produces from the same module.
 */
package app.di2;

import agreement.AgreementCallback;
import agreement2.AgreementSigningStateMachine;
import app.core.DispatcherProvider;
import app.repository.AgreementRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the AgreementSigningStateMachine from the agreement repository, an AgreementCallback, a
 * DispatcherProvider and a CoroutineScope value.
 */
public final class SessionRepositoryFactory implements Factory<AgreementSigningStateMachine> {
  private final AgreementSigningModule module;

  /**
   * Supplies the AgreementRepository, the first argument.
   */
  private final Provider<AgreementRepository> databaseProvider;

  /**
   * Supplies the AgreementCallback, the second argument.
   */
  private final Provider<AgreementCallback> storageProvider;

  /**
   * Supplies the DispatcherProvider, the third argument.
   */
  private final Provider<DispatcherProvider> sessionProvider;

  /**
   * Supplies the CoroutineScope, the fourth and last argument.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  public SessionRepositoryFactory(AgreementSigningModule module,
      Provider<AgreementRepository> databaseProvider, Provider<AgreementCallback> storageProvider,
      Provider<DispatcherProvider> sessionProvider, Provider<CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AgreementSigningStateMachine get() {
    // Providers are queried left to right on each call, the repository first and the
    // CoroutineScope last.
    return provideSessionRepository(module, databaseProvider.get(), storageProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }

  /**
   * Parameter order must match provideAgreementSigningPresenter: repository, callback,
   * DispatcherProvider, then CoroutineScope.
   */
  public static AgreementSigningStateMachine provideSessionRepository(AgreementSigningModule module,
      AgreementRepository database, AgreementCallback storage, DispatcherProvider session,
      CoroutineScope dispatcher) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideAgreementSigningPresenter(database, storage, session, dispatcher));
  }

  public static SessionRepositoryFactory create(AgreementSigningModule module,
      Provider<AgreementRepository> databaseProvider, Provider<AgreementCallback> storageProvider,
      Provider<DispatcherProvider> sessionProvider, Provider<CoroutineScope> dispatcherProvider) {
    // Forwards to the constructor in the same argument order.
    return new SessionRepositoryFactory(module, databaseProvider, storageProvider, sessionProvider, dispatcherProvider);
  }
}
