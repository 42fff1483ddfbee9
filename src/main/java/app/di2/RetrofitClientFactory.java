/*
 * Builds the PurchaseAgreementApi binding from a Retrofit builder, an OkHttp client builder, the
 * auto-login and language interceptors and Resources, handed to
 * ApiServiceProvider.provideDocumentsApi. get resolves all five providers when called and routes
 * them through the static provideRetrofitClient, the only place the module is invoked and its
 * result checked.
 */
package app.di2;

import android.content.res.Resources;
import api.interceptor.PurchaseAgreementApi;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitClientFactory implements Factory<PurchaseAgreementApi> {
  private final ApiServiceProvider module;

  /**
   * This provider feeds the module's first argument and holds the Retrofit.Builder, not the OkHttpClient.Builder.
   */
  private final Provider<retrofit2.Retrofit.Builder> builderProvider;

  /**
   * Holds the OkHttpClient.Builder provider; its value goes to the module as the second argument,
   * after the Retrofit builder.
   */
  private final Provider<okhttp3.OkHttpClient.Builder> clientProvider;

  private final Provider<AutoLoginTokenInterceptor> authInterceptorProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public RetrofitClientFactory(ApiServiceProvider module,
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

  public static RetrofitClientFactory create(ApiServiceProvider module,
      Provider<retrofit2.Retrofit.Builder> builderProvider, Provider<okhttp3.OkHttpClient.Builder> clientProvider,
      Provider<AutoLoginTokenInterceptor> authInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    // Has the same effect as the constructor; the providers are taken in the same order.
    return new RetrofitClientFactory(module, builderProvider, clientProvider, authInterceptorProvider, languageInterceptorProvider, resourcesProvider);
  }

  public static PurchaseAgreementApi provideRetrofitClient(ApiServiceProvider module,
      retrofit2.Retrofit.Builder builder, okhttp3.OkHttpClient.Builder client, AutoLoginTokenInterceptor authInterceptor,
      LanguageInterceptor languageInterceptor, Resources resources) {
    // Arguments are passed in the module's parameter order; a null api from provideDocumentsApi
    // throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideDocumentsApi(builder, client, authInterceptor, languageInterceptor, resources));
  }

  @Override
  public PurchaseAgreementApi get() {
    // All five providers are queried on each call, so the result is only as shared or as fresh as
    // those bindings and the module method make it.
    return provideRetrofitClient(module, builderProvider.get(), clientProvider.get(), authInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
