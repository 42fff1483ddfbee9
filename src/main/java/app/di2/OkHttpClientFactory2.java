/*
 * Produces an OkHttpClient.Builder from another OkHttpClient.Builder plus an AuthInterceptor,
 * through NetworkModule.provideAuthenticatedClientBuilder. The result is still a builder, so
 * build() must be called on it before a client exists. Only a null result is rejected here, with
 * NullPointerException.
 */
package app.di2;

import com.caldano.gritty.api.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OkHttpClientFactory2 implements Factory<okhttp3.OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<okhttp3.OkHttpClient.Builder> builder;

  private final Provider<AuthInterceptor> interceptor;

  public OkHttpClientFactory2(NetworkModule module, Provider<okhttp3.OkHttpClient.Builder> builder,
      Provider<AuthInterceptor> interceptor) {
    this.module = module;
    this.builder = builder;
    this.interceptor = interceptor;
  }

  public static OkHttpClientFactory2 create(NetworkModule module,
      Provider<okhttp3.OkHttpClient.Builder> builder, Provider<AuthInterceptor> interceptor) {
    return new OkHttpClientFactory2(module, builder, interceptor);
  }

  public static okhttp3.OkHttpClient.Builder provideOkHttpClient(NetworkModule instance,
      okhttp3.OkHttpClient.Builder builder, AuthInterceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideAuthenticatedClientBuilder(builder, interceptor));
  }

  @Override
  public okhttp3.OkHttpClient.Builder get() {
    // The base builder is fetched before the interceptor, and both come fresh from their providers
    // on each call.
    return provideOkHttpClient(module, builder.get(), interceptor.get());
  }
}
