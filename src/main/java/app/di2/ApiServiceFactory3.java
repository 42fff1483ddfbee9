/*
 * Builds the PaymentApi by handing a Retrofit.Builder, an OkHttpClient.Builder, a
 * LanguageInterceptor and Resources to the module's payment API method. get() pulls each of the
 * four inputs from its provider and passes them, with the module, to the static provide method.
 * That method throws NullPointerException if the module yields null.
 */
package app.di2;

import android.content.res.Resources;
import api.interceptor.PaymentApi;
import com.caldano.gritty.api.LanguageInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory3 implements Factory<PaymentApi> {
  private final ApiServiceProvider module;

  private final Provider<Retrofit.Builder> retrofitBuilder;

  private final Provider<okhttp3.OkHttpClient.Builder> okHttpBuilder;

  private final Provider<LanguageInterceptor> interceptor;

  private final Provider<Resources> resources;

  public ApiServiceFactory3(ApiServiceProvider module, Provider<Retrofit.Builder> retrofitBuilder,
      Provider<okhttp3.OkHttpClient.Builder> okHttpBuilder, Provider<LanguageInterceptor> interceptor,
      Provider<Resources> resources) {
    this.module = module;
    this.retrofitBuilder = retrofitBuilder;
    this.okHttpBuilder = okHttpBuilder;
    this.interceptor = interceptor;
    this.resources = resources;
  }

  public static ApiServiceFactory3 create(ApiServiceProvider module,
      Provider<Retrofit.Builder> retrofitBuilder, Provider<okhttp3.OkHttpClient.Builder> okHttpBuilder,
      Provider<LanguageInterceptor> interceptor, Provider<Resources> resources) {
    return new ApiServiceFactory3(module, retrofitBuilder, okHttpBuilder, interceptor, resources);
  }

  public static PaymentApi provideApiService(ApiServiceProvider instance,
      Retrofit.Builder retrofitBuilder, okhttp3.OkHttpClient.Builder okHttpBuilder,
      LanguageInterceptor interceptor, Resources resources) {
    return Preconditions.checkNotNull(instance.provideStripeApi(retrofitBuilder, okHttpBuilder, interceptor, resources));
  }

  @Override
  public PaymentApi get() {
    // Every call resolves all four providers again and calls the module again, so two get() calls
    // mean two module calls. Java evaluates the arguments left to right, so retrofitBuilder is
    // fetched first and resources last.
    return provideApiService(module, retrofitBuilder.get(), okHttpBuilder.get(), interceptor.get(), resources.get());
  }
}
