/*
 * Builds the TrackingConsentApi binding by resolving five providers (the OkHttp client builder,
 * the language and auto-login interceptors, the Retrofit builder and Resources) and passing them
 * to ApiServiceProvider.provideComplianceApi. get fetches every dependency at each call, in the
 * constructor's order, then delegates to the static provideApiClient, which is the one place the
 * module is invoked and its result null-checked.
 */
package app.di2;

import android.content.res.Resources;
import api.interceptor.TrackingConsentApi;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<TrackingConsentApi> {
  private final ApiServiceProvider module;

  /**
   * Holds the provider for the okhttp3 type named OkHttpClient.Builder; it is passed as the builder argument.
   */
  private final Provider<okhttp3.OkHttpClient.Builder> builderProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<AutoLoginTokenInterceptor> authInterceptorProvider;

  /**
   * Holds the provider for the Retrofit.Builder; it is passed to the module as the activityEvent
   * argument.
   */
  private final Provider<retrofit2.Retrofit.Builder> configProvider;

  private final Provider<Resources> resourcesProvider;

  public ApiClientFactory(ApiServiceProvider module,
      Provider<okhttp3.OkHttpClient.Builder> builderProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<AutoLoginTokenInterceptor> authInterceptorProvider,
      Provider<retrofit2.Retrofit.Builder> configProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.configProvider = configProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ApiClientFactory create(ApiServiceProvider module,
      Provider<okhttp3.OkHttpClient.Builder> builderProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<AutoLoginTokenInterceptor> authInterceptorProvider,
      Provider<retrofit2.Retrofit.Builder> configProvider, Provider<Resources> resourcesProvider) {
    // Has the same effect as calling the constructor with the same six arguments.
    return new ApiClientFactory(module, builderProvider, languageInterceptorProvider, authInterceptorProvider, configProvider, resourcesProvider);
  }

  public static TrackingConsentApi provideApiClient(ApiServiceProvider module,
      okhttp3.OkHttpClient.Builder builder, LanguageInterceptor languageInterceptor,
      AutoLoginTokenInterceptor authInterceptor, retrofit2.Retrofit.Builder activityEvent,
      Resources resources) {
    // The argument order must match the module method's parameter order, with the OkHttp builder
    // first and the Retrofit builder fourth; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideComplianceApi(builder, languageInterceptor, authInterceptor, activityEvent, resources));
  }

  @Override
  public TrackingConsentApi get() {
    // Each call pulls a new value from every provider, so whether builders or interceptors are
    // shared depends on how those providers are bound, not on this factory.
    return provideApiClient(module, builderProvider.get(), languageInterceptorProvider.get(), authInterceptorProvider.get(), configProvider.get(), resourcesProvider.get());
  }
}
