/*
 * Provides the app's Room database as a singleton, built on the application context so the
 * database does not hold a reference to an activity.
 */
package app.di2

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import android.content.Context
import androidx.room.Room
import app.tracing.Logger
import com.caldano.gritty.room.AppDatabase

@Module
@JvmSuppressWildcards
class DatabaseProvider {
    init {
        Logger.logTrace()
    }

    @Provides @Singleton
    fun provideDatabase(context: Context): AppDatabase {
        Logger.logTrace()
        // Room chains these migrations to upgrade an older on-disk schema. No destructive fallback
        // is set, so a version gap with no matching migration makes Room throw when the database
        // is opened.
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "com.caldano.homelifestyleclub_clientapp_db"
        )
            .addMigrations(AppDatabase.migration1to2)
            .addMigrations(AppDatabase.migration2to3)
            .addMigrations(AppDatabase.migration3to4)
            .addMigrations(AppDatabase.migration4to5)
            .addMigrations(AppDatabase.migration5to6)
            .build()
    }
}
