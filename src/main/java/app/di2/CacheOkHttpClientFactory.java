/*
 * Builds an ApiService by passing a Retrofit.Builder, an OkHttpClient.Builder, a
 * LanguageInterceptor and Resources to ApiServiceProvider.provideMarianaApi. The constructor and
 * create only store the module and four providers. get() resolves all four in declaration order
 * and forwards them to the static provideCacheClient, which calls the module and throws
 * NullPointerException on a null result. Each call therefore asks for fresh builders unless those
 * providers are scoped.
 */
package app.di2;

import android.content.res.Resources;
import retrofit2.Retrofit;
import api.interceptor.ApiService;
import com.caldano.gritty.api.LanguageInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

/**
 * Supplies ApiService via provideMarianaApi. Unlike OkHttpClientFactory, it takes no auto-login
 * interceptor: only Retrofit.Builder, OkHttpClient.Builder, the language interceptor and Resources.
 */
public final class CacheOkHttpClientFactory implements Factory<ApiService> {
  private final ApiServiceProvider module;

  /**
   * Source of the Retrofit.Builder that goes into the first argument of provideMarianaApi.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Source of the OkHttpClient.Builder, kept separate from builderProvider because the two builder
   * types are distinct.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public CacheOkHttpClientFactory(ApiServiceProvider module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Proxies {@link ApiServiceProvider#provideMarianaApi(Retrofit.Builder, OkHttpClient.Builder, LanguageInterceptor, Resources)}.
   */
  public static ApiService provideCacheClient(ApiServiceProvider instance, Retrofit.Builder builder,
      OkHttpClient.Builder clientBuilder, LanguageInterceptor languageInterceptor, Resources resources) {
    // Argument order must match provideMarianaApi: builder, OkHttpClient.Builder, language interceptor, resources.
    // The result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideMarianaApi(builder, clientBuilder, languageInterceptor, resources));
  }

  public static CacheOkHttpClientFactory create(ApiServiceProvider module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    // Takes the providers in the same order as the constructor, so either one yields an identical
    // factory.
    return new CacheOkHttpClientFactory(module,
        builderProvider,
        clientBuilderProvider,
        languageInterceptorProvider,
        resourcesProvider);
  }

  @Override
  public ApiService get() {
    // Providers are resolved left to right, so builderProvider.get() runs before
    // resourcesProvider.get(); if one lookup throws, the later ones are never called and the
    // module is not reached.
    return provideCacheClient(module, builderProvider.get(), clientBuilderProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
