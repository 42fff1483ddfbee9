/*
 * Provides one FifthTabStore for the whole singleton component: a FifthTabPersistence built from
 * the Context and Gson. @Singleton makes every request return that same instance.
 */
package app.di2

import android.content.Context
import app.tabs.FifthTabPersistence
import app.tabs.FifthTabStore
import app.tracing.Logger
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@JvmSuppressWildcards
class MarianaSettingsModule {
    init {
        Logger.logInit()
    }

    @Singleton
    @Provides
    fun provideMarianaSettings(context: Context, gson: Gson): FifthTabStore {
        Logger.logTrace()
        return FifthTabPersistence(context, gson)
    }
}
