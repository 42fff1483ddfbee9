package app.di2;

import agreement.AgreementCallback;
import agreement2.RetrieveAgreementsStateMachine;
import app.core.DispatcherProvider;
import app.repository.AgreementRepository;
import di.InjectProvider;
import di.Preconditions;
import inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Builds the RetrieveAgreementsStateMachine from the agreement repository, an AgreementCallback, a
 * DispatcherProvider and a p0_2 value.
 */
public final class SessionRepositoryFactory implements InjectProvider<RetrieveAgreementsStateMachine> {
  private final AgreementSigningModule module;

  private final Provider<AgreementRepository> databaseProvider;

  /**
   * Typically fed by StorageFactory, so each get() here also resolves the signing fragment
   * indirectly.
   */
  private final Provider<AgreementCallback> storageProvider;

  private final Provider<DispatcherProvider> sessionProvider;

  private final Provider<p0_2> dispatcherProvider;

  public SessionRepositoryFactory(AgreementSigningModule module,
      Provider<AgreementRepository> databaseProvider, Provider<AgreementCallback> storageProvider,
      Provider<DispatcherProvider> sessionProvider, Provider<p0_2> dispatcherProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RetrieveAgreementsStateMachine get() {
    // Providers are resolved in declaration order. Any provider that throws aborts creation before
    // the module is called.
    return provideSessionRepository(module, databaseProvider.get(), storageProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }

  /**
   * Parameter order must match provideAgreementSigningPresenter: repository, callback,
   * DispatcherProvider, then p0_2.
   */
  public static RetrieveAgreementsStateMachine provideSessionRepository(AgreementSigningModule module,
      AgreementRepository database, AgreementCallback storage, DispatcherProvider session,
      p0_2 dispatcher) {
    // A null state machine from the module throws here.
    return Preconditions.checkNotNull(module.provideAgreementSigningPresenter(database, storage, session, dispatcher));
  }

  public static SessionRepositoryFactory create(AgreementSigningModule module,
      Provider<AgreementRepository> databaseProvider, Provider<AgreementCallback> storageProvider,
      Provider<DispatcherProvider> sessionProvider, Provider<p0_2> dispatcherProvider) {
    return new SessionRepositoryFactory(module, databaseProvider, storageProvider, sessionProvider, dispatcherProvider);
  }
}
