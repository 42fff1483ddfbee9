package app.di2;

import android.content.Context;
import com.caldano.gritty.room.AppDatabase;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies AppDatabase from DatabaseProvider using a Context.
 */
public final class AppDatabaseFactory implements e_2<AppDatabase> {
  private final DatabaseProvider module;

  private final a_2<Context> contextProvider;

  public AppDatabaseFactory(DatabaseProvider module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppDatabaseFactory create(DatabaseProvider module,
      a_2<Context> contextProvider) {
    return new AppDatabaseFactory(module,
        contextProvider);
  }

  /**
   * Proxies {@link DatabaseProvider#provideDatabase(Context)}.
   */
  public static AppDatabase provideAppDatabase(DatabaseProvider instance, Context context) {
    // The database returned by provideDatabase passes through i_2.e.
    return i_2.e(instance.provideDatabase(context));
  }

  @Override
  public AppDatabase get() {
    // Each get() calls provideDatabase again. Reuse of one database instance has to come from
    // outside this class.
    return provideAppDatabase(module, contextProvider.get());
  }
}
