package app.di2;

import android.content.res.Resources;
import an.u_2.b_2;
import api.interceptor.ApiService;
import com.caldano.gritty.api.LanguageInterceptor;
import ji.e_2;
import ji.i_2;
import okhttp3.a_2.a_3;
import ri.a_2;

/**
 * Supplies ApiService via provideMarianaApi. Unlike OkHttpClientFactory, it takes no auto-login
 * interceptor: only b_2, a_3, the language interceptor and Resources.
 */
public final class CacheOkHttpClientFactory implements e_2<ApiService> {
  private final ApiServiceProvider module;

  private final a_2<b_2> builderProvider;

  private final a_2<a_3> clientBuilderProvider;

  private final a_2<LanguageInterceptor> languageInterceptorProvider;

  private final a_2<Resources> resourcesProvider;

  public CacheOkHttpClientFactory(ApiServiceProvider module, a_2<b_2> builderProvider,
      a_2<a_3> clientBuilderProvider,
      a_2<LanguageInterceptor> languageInterceptorProvider,
      a_2<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Proxies {@link ApiServiceProvider#provideMarianaApi(b_2, a_3, LanguageInterceptor, Resources)}.
   */
  public static ApiService provideCacheClient(ApiServiceProvider instance, b_2 builder,
      a_3 clientBuilder, LanguageInterceptor languageInterceptor, Resources resources) {
    // Argument order must match provideMarianaApi: builder, a_3, language interceptor, resources.
    // The result passes through i_2.e.
    return i_2.e(instance.provideMarianaApi(builder, clientBuilder, languageInterceptor, resources));
  }

  public static CacheOkHttpClientFactory create(ApiServiceProvider module,
      a_2<b_2> builderProvider, a_2<a_3> clientBuilderProvider,
      a_2<LanguageInterceptor> languageInterceptorProvider,
      a_2<Resources> resourcesProvider) {
    return new CacheOkHttpClientFactory(module,
        builderProvider,
        clientBuilderProvider,
        languageInterceptorProvider,
        resourcesProvider);
  }

  @Override
  public ApiService get() {
    // The four providers are read left to right on every call. A new service object comes from the
    // module each time, with no caching here.
    return provideCacheClient(module, builderProvider.get(), clientBuilderProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
