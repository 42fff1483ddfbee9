/*
 * Assembles an OkHttpClient.Builder by resolving a Cache, a LoggingInterceptor and an
 * ErrorInterceptor from their providers and passing all three to
 * NetworkModule.provideOkHttpClientBuilder. The Cache and the LoggingInterceptor types are the
 * ones CacheFactory2 and LoggingInterceptorFactory produce from the same module type. It returns a
 * Builder rather than a finished client, so the receiver can still change settings before calling
 * build().
 */
package app.di2;

import com.ihsanbal.logging.LoggingInterceptor;
import com.caldano.gritty.api.ErrorInterceptor;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public HttpClientBuilderFactory(NetworkModule module, Provider<Cache> cacheProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  public static HttpClientBuilderFactory create(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new HttpClientBuilderFactory(module, cacheProvider, loggingInterceptorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient.Builder provideHttpClientBuilder(NetworkModule instance, Cache cache,
      LoggingInterceptor loggingInterceptor, ErrorInterceptor errorInterceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(cache, loggingInterceptor, errorInterceptor));
  }

  @Override
  public OkHttpClient.Builder get() {
    // Java evaluates the three provider calls left to right. If one of them throws, the later ones
    // are not called and the module is never reached.
    return provideHttpClientBuilder(module, cacheProvider.get(), loggingInterceptorProvider.get(), errorInterceptorProvider.get());
  }
}
