package app.di2;

import java.io.File;
import cache.HttpCache;
import factory.InjectProvider;
import factory.Preconditions;
import provider.Provider;

/**
 * Produces the HttpCache from NetworkModule.provideHttpCache, using the File the file provider
 * yields at call time.
 */
public final class CacheFactory2 implements InjectProvider<HttpCache> {
  private final NetworkModule module;

  private final Provider<File> fileProvider;

  public CacheFactory2(NetworkModule module, Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  public static CacheFactory2 create(NetworkModule module, Provider<File> fileProvider) {
    return new CacheFactory2(module, fileProvider);
  }

  /**
   * Rejects a null cache from the module via checkNotNull.
   */
  public static HttpCache provideHttpCache(NetworkModule instance, File file) {
    return Preconditions.checkNotNull(instance.provideHttpCache(file));
  }

  @Override
  public HttpCache get() {
    return provideHttpCache(module, fileProvider.get());
  }
}
