/*
 * Binds ThemePersistence, built from Context and Gson, as the ThemeStore interface; @Reusable lets
 * Dagger share one instance but does not promise it.
 */
package app.di2

import android.content.Context
import app.tabs.ThemePersistence
import app.tabs.ThemeStore
import app.tracing.Logger
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
@JvmSuppressWildcards
class ThemeModule {
    init {
        Logger.d()
    }

    @Provides @Reusable fun provideThemePersistence(context: Context, gson: Gson): ThemeStore {
        Logger.provide()
        return ThemePersistence(context, gson)
    }

}
