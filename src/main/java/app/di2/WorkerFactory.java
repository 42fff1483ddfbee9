package app.di2;

import com.caldano.gritty.room.AppDatabase;
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker;
import com.caldano.gritty.workmanager.ClassNotificationWorker;
import com.caldano.gritty.workmanager.FeatureFlagWorker;
import com.caldano.gritty.workmanager.GrittyWorkerFactory;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Assembles the GrittyWorkerFactory from three worker factories plus the AppDatabase. Each of the
 * four inputs is fetched on every get().
 */
public final class WorkerFactory implements e_2<GrittyWorkerFactory> {
  private final WorkerModule module;

  private final a_2<FeatureFlagWorker.FeatureFlagWorkerFactory> featureFlagWorkerProvider;

  private final a_2<ClassNotificationWorker.ClassNotificationWorkerFactory> classNotificationWorkerProvider;

  private final a_2<WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory> widgetWorkerProvider;

  private final a_2<AppDatabase> databaseProvider;

  /**
   * Provider order here, in create, and in provideWorker must stay aligned. The three worker
   * factory types differ, but adding one means touching all three signatures.
   */
  public WorkerFactory(WorkerModule module,
      a_2<FeatureFlagWorker.FeatureFlagWorkerFactory> featureFlagWorkerProvider,
      a_2<ClassNotificationWorker.ClassNotificationWorkerFactory> classNotificationWorkerProvider,
      a_2<WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory> widgetWorkerProvider,
      a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.featureFlagWorkerProvider = featureFlagWorkerProvider;
    this.classNotificationWorkerProvider = classNotificationWorkerProvider;
    this.widgetWorkerProvider = widgetWorkerProvider;
    this.databaseProvider = databaseProvider;
  }

  public static WorkerFactory create(WorkerModule module,
      a_2<FeatureFlagWorker.FeatureFlagWorkerFactory> featureFlagWorkerProvider,
      a_2<ClassNotificationWorker.ClassNotificationWorkerFactory> classNotificationWorkerProvider,
      a_2<WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory> widgetWorkerProvider,
      a_2<AppDatabase> databaseProvider) {
    return new WorkerFactory(module, featureFlagWorkerProvider, classNotificationWorkerProvider, widgetWorkerProvider, databaseProvider);
  }

  /**
   * Arguments go to provideWorkerFactory in the order feature flag, class notification, widget,
   * database.
   */
  public static GrittyWorkerFactory provideWorker(WorkerModule instance,
      FeatureFlagWorker.FeatureFlagWorkerFactory featureFlagWorker,
      ClassNotificationWorker.ClassNotificationWorkerFactory classNotificationWorker,
      WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory widgetWorker, AppDatabase database) {
    return i_2.e(instance.provideWorkerFactory(featureFlagWorker, classNotificationWorker, widgetWorker, database));
  }

  @Override
  public GrittyWorkerFactory get() {
    // All four providers are read on each call in declared order, so each call can build a
    // separate GrittyWorkerFactory.
    return provideWorker(module, featureFlagWorkerProvider.get(), classNotificationWorkerProvider.get(), widgetWorkerProvider.get(), databaseProvider.get());
  }
}
