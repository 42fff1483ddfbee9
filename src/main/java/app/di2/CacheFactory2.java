/*
 * The same NetworkModule's provideOkHttpClientBuilder takes a Cache, which
 * HttpClientBuilderFactory obtains through a Provider of Cache. get() has no caching of its own,
 * so each call asks the module for a Cache again.
 */
package app.di2;

import java.io.File;
import okhttp3.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces the Cache from NetworkModule.provideHttpCache, using the File the file provider
 * yields at call time.
 */
public final class CacheFactory2 implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<File> fileProvider;

  public CacheFactory2(NetworkModule module, Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  public static CacheFactory2 create(NetworkModule module, Provider<File> fileProvider) {
    return new CacheFactory2(module, fileProvider);
  }

  public static Cache provideHttpCache(NetworkModule instance, File file) {
    // checkNotNull turns a null Cache from the module into an immediate NullPointerException
    // instead of passing null on to whatever builds the client.
    return Preconditions.checkNotNull(instance.provideHttpCache(file));
  }

  @Override
  public Cache get() {
    return provideHttpCache(module, fileProvider.get());
  }
}
