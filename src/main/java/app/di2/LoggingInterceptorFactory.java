/*
 * Wraps NetworkModule.provideLoggingInterceptor as a Factory, so the interceptor can be requested
 * through a Provider, as HttpClientBuilderFactory's loggingInterceptorProvider does. A null from
 * the module raises a NullPointerException.
 */
package app.di2;

import com.ihsanbal.logging.LoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements Factory<LoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static LoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor());
  }

  @Override
  public LoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }
}
