/*
 * Supplies the Room AppDatabase by handing a Context to DatabaseProvider.provideDatabase. get()
 * resolves the Context from its provider and passes it, with the module, to the static
 * provideAppDatabase, which throws NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;
import com.caldano.gritty.room.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseProvider module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(DatabaseProvider module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppDatabaseFactory create(DatabaseProvider module,
      Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module,
        contextProvider);
  }

  /**
   * Proxies {@link DatabaseProvider#provideDatabase(Context)}.
   */
  public static AppDatabase provideAppDatabase(DatabaseProvider instance, Context context) {
    // The database returned by provideDatabase passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }

  @Override
  public AppDatabase get() {
    // The Context is fetched again on every call; whether the same database comes back each time
    // is decided by the module and by any scope placed on this binding.
    return provideAppDatabase(module, contextProvider.get());
  }
}
