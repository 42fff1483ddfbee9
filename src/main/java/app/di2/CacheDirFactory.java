/*
 * Supplies the File that NetworkModule chooses as the HTTP cache directory for a given Context.
 * get() fetches the Context from its provider, and the static method throws NullPointerException
 * on a null directory.
 */
package app.di2;

import android.content.Context;
import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final NetworkModule module;

  private final Provider<Context> context;

  public CacheDirFactory(NetworkModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static CacheDirFactory create(NetworkModule module, Provider<Context> context) {
    return new CacheDirFactory(module, context);
  }

  /**
   * Only nullness is checked here; nothing tests whether the directory exists or can be written.
   */
  public static File provideCacheDir(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideHttpCacheDirectory(context));
  }

  @Override
  public File get() {
    return provideCacheDir(module, context.get());
  }
}
