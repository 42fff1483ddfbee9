/*
 * Dagger factory for the AgreementDrawSignatureStateMachine. get() forwards one value from each
 * provider, plus the module, to providePresenter, which calls
 * provideAgreementDrawSignaturePresenter and null-checks the result. create and the constructor
 * only store the module and providers; no dependency is touched until get() runs.
 */
package app.di2;

import agreement2.AgreementDrawSignatureStateMachine;
import agreement.AgreementCallback;
import analytics.AnalyticsTracker;
import app.core.DispatcherProvider;
import app.repository.AgreementRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

/**
 * Builds the AgreementDrawSignatureStateMachine from five dependencies that are each fetched separately on
 * every get().
 */
public final class PresenterFactory3 implements Factory<AgreementDrawSignatureStateMachine> {
  private final AgreementDrawSignatureModule module;

  /**
   * Supplies the AgreementRepository, which becomes the first argument to the module method.
   */
  private final Provider<AgreementRepository> dataSourceProvider;

  /**
   * Supplies the AgreementCallback although the field is named repositoryProvider; it becomes the
   * second argument.
   */
  private final Provider<AgreementCallback> repositoryProvider;

  /**
   * Supplies the DispatcherProvider although the field is named schedulerProvider; it becomes the
   * third argument.
   */
  private final Provider<DispatcherProvider> schedulerProvider;

  /**
   * Supplies the CoroutineScope although the field is named dispatcherProvider; it becomes the
   * fourth argument.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Supplies the AnalyticsTracker although the field is named sessionProvider; it becomes the last
   * argument.
   */
  private final Provider<AnalyticsTracker> sessionProvider;

  public PresenterFactory3(AgreementDrawSignatureModule module,
      Provider<AgreementRepository> dataSourceProvider,
      Provider<AgreementCallback> repositoryProvider,
      Provider<DispatcherProvider> schedulerProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<AnalyticsTracker> sessionProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PresenterFactory3 create(AgreementDrawSignatureModule module,
      Provider<AgreementRepository> dataSourceProvider,
      Provider<AgreementCallback> repositoryProvider,
      Provider<DispatcherProvider> schedulerProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<AnalyticsTracker> sessionProvider) {
    // Argument order matches the constructor, whose field order get() then follows when it reads
    // the providers.
    return new PresenterFactory3(module, dataSourceProvider, repositoryProvider, schedulerProvider, dispatcherProvider, sessionProvider);
  }

  /**
   * Argument order must match provideAgreementDrawSignaturePresenter: repository, callback,
   * DispatcherProvider, CoroutineScope, tracker. Several of these share no type, but a reorder here still
   * changes which value goes where.
   */
  public static AgreementDrawSignatureStateMachine providePresenter(AgreementDrawSignatureModule instance,
      AgreementRepository dataSource, AgreementCallback repository, DispatcherProvider scheduler,
      CoroutineScope dispatcher, AnalyticsTracker sessionConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementDrawSignaturePresenter(dataSource, repository, scheduler, dispatcher, sessionConfig));
  }

  @Override
  public AgreementDrawSignatureStateMachine get() {
    // Java evaluates these arguments left to right, so the repository is fetched first and the
    // tracker last; any side effect of one provider's get() happens before the next provider is
    // read.
    return providePresenter(module, dataSourceProvider.get(), repositoryProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), sessionProvider.get());
  }
}
