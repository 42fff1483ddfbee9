package app.di2;

import android.content.res.Resources;
import api.interceptor.PaymentApi;
import com.caldano.gritty.api.LanguageInterceptor;
import injection.InjectProvider;
import injection.Preconditions;
import provision.Provider;
import rest.RestClient;

/**
 * Supplies PaymentApi through ApiServiceProvider.provideStripeApi. That call combines a RestClient
 * builder, an HTTP client builder, a LanguageInterceptor and Resources.
 */
public final class ApiServiceFactory3 implements InjectProvider<PaymentApi> {
  private final ApiServiceProvider module;

  private final Provider<RestClient.Builder> retrofitBuilder;

  private final Provider<okhttp3.a_2.a_3> okHttpBuilder;

  private final Provider<LanguageInterceptor> interceptor;

  private final Provider<Resources> resources;

  public ApiServiceFactory3(ApiServiceProvider module, Provider<RestClient.Builder> retrofitBuilder,
      Provider<okhttp3.a_2.a_3> okHttpBuilder, Provider<LanguageInterceptor> interceptor,
      Provider<Resources> resources) {
    this.module = module;
    this.retrofitBuilder = retrofitBuilder;
    this.okHttpBuilder = okHttpBuilder;
    this.interceptor = interceptor;
    this.resources = resources;
  }

  public static ApiServiceFactory3 create(ApiServiceProvider module,
      Provider<RestClient.Builder> retrofitBuilder, Provider<okhttp3.a_2.a_3> okHttpBuilder,
      Provider<LanguageInterceptor> interceptor, Provider<Resources> resources) {
    return new ApiServiceFactory3(module, retrofitBuilder, okHttpBuilder, interceptor, resources);
  }

  public static PaymentApi provideApiService(ApiServiceProvider instance,
      RestClient.Builder retrofitBuilder, okhttp3.a_2.a_3 okHttpBuilder,
      LanguageInterceptor interceptor, Resources resources) {
    // A null API from the module fails here, so a payment screen cannot receive a missing client.
    return Preconditions.checkNotNull(instance.provideStripeApi(retrofitBuilder, okHttpBuilder, interceptor, resources));
  }

  @Override
  public PaymentApi get() {
    // Both builders come from Providers. If those are shared, any change the module makes to them
    // is visible to other users of the same builders.
    return provideApiService(module, retrofitBuilder.get(), okHttpBuilder.get(), interceptor.get(), resources.get());
  }
}
