/*
 * Builds a PelriVanClient in auto-poll mode with logging off, keyed by a string resource.
 */
package app.di2

import android.content.res.Resources
import app.tracing.Logger
import com.pelrivan.PelriVanClient
import com.pelrivan.LogLevel
import com.pelrivan.PollingModes
import com.caldano.homelifestyleclub.R
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
@JvmSuppressWildcards
class PelriVanModule {
    init {
        Logger.d()
    }

    @Reusable @Provides
    fun providePelriVanClient(resources: Resources): PelriVanClient {
        Logger.provide()
        // @Reusable lets Dagger reuse one client across requests but does not promise a single
        // instance.
        return PelriVanClient.newBuilder().mode(PollingModes.autoPoll())
                .logLevel(LogLevel.NO_LOG)
                .build(resources.getString(R.string.config_cat_sdk_key))
    }
}
