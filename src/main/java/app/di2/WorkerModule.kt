/*
 * Assembles GrittyWorkerFactory from the injected factories for the feature-flag,
 * class-notification and widget auto-update workers, plus the AppDatabase. The method is unscoped,
 * so Dagger builds a new GrittyWorkerFactory on every request, while the worker factories and the
 * database follow their own bindings.
 */
package app.di2

import app.tracing.Logger
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import com.caldano.gritty.workmanager.GrittyWorkerFactory
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class WorkerModule {
    init {
        Logger.d()
    }

    @Provides fun provideWorkerFactory(
        featureFlagWorkerFactory: FeatureFlagWorker.FeatureFlagWorkerFactory,
        classNotificationWorkerFactory: ClassNotificationWorker.ClassNotificationWorkerFactory,
        widgetAutoUpdateWorkerFactory: WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory,
        roomDatabase: AppDatabase
    ):
            GrittyWorkerFactory {
        Logger.provide()
        return GrittyWorkerFactory(featureFlagWorkerFactory, classNotificationWorkerFactory, widgetAutoUpdateWorkerFactory, roomDatabase)
    }
}
