/*
 * Dagger factory for the GrittyWorkerFactory, built by WorkerModule.provideWorkerFactory from the
 * nested factories of the feature flag, class notification and widget auto-update workers plus the
 * AppDatabase. get() reads all four providers on each call and the static method forwards them and
 * null-checks the result. create and the constructor only store the module and providers.
 */
package app.di2;

import com.caldano.gritty.room.AppDatabase;
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker;
import com.caldano.gritty.workmanager.ClassNotificationWorker;
import com.caldano.gritty.workmanager.FeatureFlagWorker;
import com.caldano.gritty.workmanager.GrittyWorkerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkerFactory implements Factory<GrittyWorkerFactory> {
  private final WorkerModule module;

  /**
   * Supplies FeatureFlagWorker's nested factory, the first argument to the module method.
   */
  private final Provider<FeatureFlagWorker.FeatureFlagWorkerFactory> featureFlagWorkerProvider;

  /**
   * Supplies ClassNotificationWorker's nested factory, the second argument.
   */
  private final Provider<ClassNotificationWorker.ClassNotificationWorkerFactory> classNotificationWorkerProvider;

  /**
   * Supplies WidgetAutoUpdateWorker's nested factory, the third argument.
   */
  private final Provider<WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory> widgetWorkerProvider;

  /**
   * Supplies the AppDatabase, passed last.
   */
  private final Provider<AppDatabase> databaseProvider;

  public WorkerFactory(WorkerModule module,
      Provider<FeatureFlagWorker.FeatureFlagWorkerFactory> featureFlagWorkerProvider,
      Provider<ClassNotificationWorker.ClassNotificationWorkerFactory> classNotificationWorkerProvider,
      Provider<WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory> widgetWorkerProvider,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.featureFlagWorkerProvider = featureFlagWorkerProvider;
    this.classNotificationWorkerProvider = classNotificationWorkerProvider;
    this.widgetWorkerProvider = widgetWorkerProvider;
    this.databaseProvider = databaseProvider;
  }

  public static WorkerFactory create(WorkerModule module,
      Provider<FeatureFlagWorker.FeatureFlagWorkerFactory> featureFlagWorkerProvider,
      Provider<ClassNotificationWorker.ClassNotificationWorkerFactory> classNotificationWorkerProvider,
      Provider<WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory> widgetWorkerProvider,
      Provider<AppDatabase> databaseProvider) {
    return new WorkerFactory(module, featureFlagWorkerProvider, classNotificationWorkerProvider, widgetWorkerProvider, databaseProvider);
  }

  public static GrittyWorkerFactory provideWorker(WorkerModule instance,
      FeatureFlagWorker.FeatureFlagWorkerFactory featureFlagWorker,
      ClassNotificationWorker.ClassNotificationWorkerFactory classNotificationWorker,
      WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory widgetWorker, AppDatabase database) {
    // Passes the arguments in the same order they arrive; a null result from provideWorkerFactory
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkerFactory(featureFlagWorker, classNotificationWorker, widgetWorker, database));
  }

  @Override
  public GrittyWorkerFactory get() {
    // Left-to-right evaluation means the database provider is read only after all three worker
    // factories.
    return provideWorker(module, featureFlagWorkerProvider.get(), classNotificationWorkerProvider.get(), widgetWorkerProvider.get(), databaseProvider.get());
  }
}
