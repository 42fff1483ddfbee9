/*
 * Builds the ConfigApi binding by handing a Retrofit builder, an OkHttp client builder, the
 * auto-login and language interceptors and Resources to ApiServiceProvider.provideCustomerApi. get
 * resolves all five providers when it is called and passes them through the static
 * provideCacheClient, which invokes the module and null-checks its result.
 */
package app.di2;

import android.content.res.Resources;
import api.interceptor.ConfigApi;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheClientFactory implements Factory<ConfigApi> {
  private final ApiServiceProvider module;

  /**
   * This provider feeds the module's first argument and holds the Retrofit.Builder, not the OkHttpClient.Builder.
   */
  private final Provider<retrofit2.Retrofit.Builder> builderProvider;

  /**
   * Supplies the OkHttpClient.Builder, which the module receives as its second argument.
   */
  private final Provider<okhttp3.OkHttpClient.Builder> clientProvider;

  private final Provider<AutoLoginTokenInterceptor> authInterceptorProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public CacheClientFactory(ApiServiceProvider module,
      Provider<retrofit2.Retrofit.Builder> builderProvider, Provider<okhttp3.OkHttpClient.Builder> clientProvider,
      Provider<AutoLoginTokenInterceptor> authInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static CacheClientFactory create(ApiServiceProvider module,
      Provider<retrofit2.Retrofit.Builder> builderProvider, Provider<okhttp3.OkHttpClient.Builder> clientProvider,
      Provider<AutoLoginTokenInterceptor> authInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    // Has the same effect as the constructor.
    return new CacheClientFactory(module, builderProvider, clientProvider, authInterceptorProvider, languageInterceptorProvider, resourcesProvider);
  }

  public static ConfigApi provideCacheClient(ApiServiceProvider module, retrofit2.Retrofit.Builder builder,
      okhttp3.OkHttpClient.Builder client, AutoLoginTokenInterceptor authInterceptor,
      LanguageInterceptor languageInterceptor, Resources resources) {
    // Arguments follow the module's parameter order, with the Retrofit builder first and the
    // OkHttp builder second, the reverse of ApiClientFactory's order; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCustomerApi(builder, client, authInterceptor, languageInterceptor, resources));
  }

  @Override
  public ConfigApi get() {
    // Providers are called in parameter order on every get, so each call may yield fresh builders
    // and interceptors unless those bindings are scoped where they are declared.
    return provideCacheClient(module, builderProvider.get(), clientProvider.get(), authInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
