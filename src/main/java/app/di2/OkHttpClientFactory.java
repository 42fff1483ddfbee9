package app.di2;

import android.content.res.Resources;
import an.u_2.b_2;
import api.interceptor.HomescreenApi;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import ji.e_2;
import ji.i_2;
import okhttp3.a_2.a_3;
import ri.a_2;

/**
 * Supplies HomescreenApi via provideAdvertisingApi. It draws five dependencies from separate
 * providers: b_2, a_3, the auto-login and language interceptors, and Resources.
 */
public final class OkHttpClientFactory implements e_2<HomescreenApi> {
  private final ApiServiceProvider module;

  private final a_2<b_2> builderProvider;

  private final a_2<a_3> loggingInterceptorProvider;

  private final a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;

  private final a_2<LanguageInterceptor> languageInterceptorProvider;

  private final a_2<Resources> resourcesProvider;

  public OkHttpClientFactory(ApiServiceProvider module, a_2<b_2> builderProvider,
      a_2<a_3> loggingInterceptorProvider,
      a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      a_2<LanguageInterceptor> languageInterceptorProvider, a_2<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Proxies {@link ApiServiceProvider#provideAdvertisingApi(b_2, a_3, AutoLoginTokenInterceptor, LanguageInterceptor, Resources)}.
   */
  public static HomescreenApi provideApiClient(ApiServiceProvider instance, b_2 builder,
      a_3 loggingInterceptor, AutoLoginTokenInterceptor autoLoginInterceptor,
      LanguageInterceptor languageInterceptor, Resources resources) {
    // Argument order must match provideAdvertisingApi: builder, logging, auto-login, language,
    // resources. Both interceptor types are distinct classes, but b_2 and a_3 must not be swapped
    // when editing. The result passes through i_2.e.
    return i_2.e(instance.provideAdvertisingApi(builder, loggingInterceptor, autoLoginInterceptor, languageInterceptor, resources));
  }

  public static OkHttpClientFactory create(ApiServiceProvider module,
      a_2<b_2> builderProvider,
      a_2<a_3> loggingInterceptorProvider,
      a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      a_2<LanguageInterceptor> languageInterceptorProvider,
      a_2<Resources> resourcesProvider) {
    return new OkHttpClientFactory(module,
        builderProvider,
        loggingInterceptorProvider,
        autoLoginInterceptorProvider,
        languageInterceptorProvider,
        resourcesProvider);
  }

  @Override
  public HomescreenApi get() {
    // All five providers are read left to right on every call. A new API object comes from the
    // module each time.
    return provideApiClient(module, builderProvider.get(), loggingInterceptorProvider.get(), autoLoginInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
