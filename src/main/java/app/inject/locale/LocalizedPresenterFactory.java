/*
 * Builds a LocalizedPresenter from six dependencies. Each is held as a Provider, so nothing is
 * resolved until get is called. get asks every provider once, in the constructor's argument order,
 * and hands the results to newInstance, which calls the LocalizedPresenter constructor; every call
 * yields a new presenter. create and newInstance let callers build the factory or the presenter
 * directly.
 */
package app.inject.locale;

import metrics.Analytics;
import kotlin.jvm.functions.Function0;
import dagger.internal.Factory;
import javax.inject.Provider;
import config.Config;
import client.Client;

import java.util.Locale;

/**
 * A {@link LocalizedPresenter} factory.
 */
public final class LocalizedPresenterFactory implements Factory<LocalizedPresenter> {
  /**
   * Both string suppliers have the type Provider<Function0<String>>, so swapping primary and
   * secondary in a call still compiles; keep their order matched across create, the constructor
   * and newInstance.
   */
  private final Provider<Function0<String>> primaryStringProvider;

  private final Provider<Function0<String>> secondaryStringProvider;

  private final Provider<Config> configProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Client> clientProvider;

  private final Provider<Locale> localeProvider;

  public LocalizedPresenterFactory(
      Provider<Function0<String>> primaryStringProvider,
      Provider<Function0<String>> secondaryStringProvider, Provider<Config> configProvider,
      Provider<Analytics> analyticsProvider, Provider<Client> clientProvider,
      Provider<Locale> localeProvider) {
    this.primaryStringProvider = primaryStringProvider;
    this.secondaryStringProvider = secondaryStringProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientProvider = clientProvider;
    this.localeProvider = localeProvider;
  }

  public static LocalizedPresenterFactory create(
      Provider<Function0<String>> primaryStringProvider,
      Provider<Function0<String>> secondaryStringProvider, Provider<Config> configProvider,
      Provider<Analytics> analyticsProvider, Provider<Client> clientProvider,
      Provider<Locale> localeProvider) {
    return new LocalizedPresenterFactory(primaryStringProvider, secondaryStringProvider,
        configProvider, analyticsProvider, clientProvider, localeProvider);
  }

  public static LocalizedPresenter newInstance(Function0<String> primaryStringProvider,
      Function0<String> secondaryStringProvider, Config config, Analytics analytics, Client client,
      Locale locale) {
    return new LocalizedPresenter(primaryStringProvider, secondaryStringProvider, config, analytics,
        client, locale);
  }

  @Override
  public LocalizedPresenter get() {
    // Provider results are passed on unchecked, so a null from any provider reaches the
    // LocalizedPresenter constructor as is.
    return newInstance(primaryStringProvider.get(), secondaryStringProvider.get(), configProvider.get(), analyticsProvider.get(), clientProvider.get(), localeProvider.get());
  }
}
