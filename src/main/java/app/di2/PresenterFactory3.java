package app.di2;

import agreement2.DrawSignatureStateMachine;
import agreement.AgreementCallback;
import analytics.AnalyticsTracker;
import app.core.DispatcherProvider;
import app.repository.AgreementRepository;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Builds the DrawSignatureStateMachine from five dependencies that are each fetched separately on
 * every get().
 */
public final class PresenterFactory3 implements e_2<DrawSignatureStateMachine> {
  private final AgreementDrawSignatureModule module;

  private final a_2<AgreementRepository> dataSourceProvider;

  private final a_2<AgreementCallback> repositoryProvider;

  private final a_2<DispatcherProvider> schedulerProvider;

  private final a_2<p0_2> dispatcherProvider;

  private final a_2<AnalyticsTracker> sessionProvider;

  /**
   * The field names do not match the types they hold. For example, repositoryProvider holds
   * AgreementCallback and sessionProvider holds AnalyticsTracker; go by the types.
   */
  public PresenterFactory3(AgreementDrawSignatureModule module,
      a_2<AgreementRepository> dataSourceProvider,
      a_2<AgreementCallback> repositoryProvider,
      a_2<DispatcherProvider> schedulerProvider, a_2<p0_2> dispatcherProvider,
      a_2<AnalyticsTracker> sessionProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PresenterFactory3 create(AgreementDrawSignatureModule module,
      a_2<AgreementRepository> dataSourceProvider,
      a_2<AgreementCallback> repositoryProvider,
      a_2<DispatcherProvider> schedulerProvider, a_2<p0_2> dispatcherProvider,
      a_2<AnalyticsTracker> sessionProvider) {
    return new PresenterFactory3(module, dataSourceProvider, repositoryProvider, schedulerProvider, dispatcherProvider, sessionProvider);
  }

  /**
   * Argument order must match provideAgreementDrawSignaturePresenter: repository, callback,
   * DispatcherProvider, p0_2, tracker. Several of these share no type, but a reorder here still
   * changes which value goes where.
   */
  public static DrawSignatureStateMachine providePresenter(AgreementDrawSignatureModule instance,
      AgreementRepository dataSource, AgreementCallback repository, DispatcherProvider scheduler,
      p0_2 dispatcher, AnalyticsTracker sessionConfig) {
    return i_2.e(instance.provideAgreementDrawSignaturePresenter(dataSource, repository, scheduler, dispatcher, sessionConfig));
  }

  @Override
  public DrawSignatureStateMachine get() {
    // All five providers are read in parameter order on every call; none of the results is kept
    // between calls.
    return providePresenter(module, dataSourceProvider.get(), repositoryProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), sessionProvider.get());
  }
}
