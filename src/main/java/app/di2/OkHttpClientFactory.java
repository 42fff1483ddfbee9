/*
 * Supplies a HomescreenApi by passing a Retrofit.Builder, an OkHttpClient.Builder, an
 * AutoLoginTokenInterceptor, a LanguageInterceptor and Resources to
 * ApiServiceProvider.provideAdvertisingApi. The constructor and create only store the module and
 * five providers. get() resolves them in declaration order and hands them to the static
 * provideApiClient, which calls the module and throws NullPointerException on a null result. It
 * uses the same module type as CacheOkHttpClientFactory, but calls a different method and adds the
 * auto-login interceptor.
 */
package app.di2;

import android.content.res.Resources;
import retrofit2.Retrofit;
import api.interceptor.HomescreenApi;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

/**
 * Supplies HomescreenApi via provideAdvertisingApi. It draws five dependencies from separate
 * providers: Retrofit.Builder, OkHttpClient.Builder, the auto-login and language interceptors, and Resources.
 */
public final class OkHttpClientFactory implements Factory<HomescreenApi> {
  private final ApiServiceProvider module;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Yields an OkHttpClient.Builder, not an interceptor object, and fills the second argument of
   * provideAdvertisingApi.
   */
  private final Provider<OkHttpClient.Builder> loggingInterceptorProvider;

  /**
   * Yields the AutoLoginTokenInterceptor for the third argument, the one input
   * CacheOkHttpClientFactory does not take.
   */
  private final Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public OkHttpClientFactory(ApiServiceProvider module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> loggingInterceptorProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Proxies {@link ApiServiceProvider#provideAdvertisingApi(Retrofit.Builder, OkHttpClient.Builder, AutoLoginTokenInterceptor, LanguageInterceptor, Resources)}.
   */
  public static HomescreenApi provideApiClient(ApiServiceProvider instance, Retrofit.Builder builder,
      OkHttpClient.Builder loggingInterceptor, AutoLoginTokenInterceptor autoLoginInterceptor,
      LanguageInterceptor languageInterceptor, Resources resources) {
    // Argument order must match provideAdvertisingApi: builder, logging, auto-login, language,
    // resources. Both interceptor types are distinct classes, but Retrofit.Builder and OkHttpClient.Builder must not be swapped
    // when editing. The result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisingApi(builder, loggingInterceptor, autoLoginInterceptor, languageInterceptor, resources));
  }

  public static OkHttpClientFactory create(ApiServiceProvider module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> loggingInterceptorProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    // The providers are stored in the constructor's parameter order, which is also the order get()
    // reads them.
    return new OkHttpClientFactory(module,
        builderProvider,
        loggingInterceptorProvider,
        autoLoginInterceptorProvider,
        languageInterceptorProvider,
        resourcesProvider);
  }

  @Override
  public HomescreenApi get() {
    // Each call resolves all five providers left to right, so a new OkHttpClient.Builder is
    // requested every time unless its provider is scoped; if any lookup throws, the rest are
    // skipped.
    return provideApiClient(module, builderProvider.get(), loggingInterceptorProvider.get(), autoLoginInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
