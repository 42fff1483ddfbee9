/*
 * Assembles the OkHttp stack. The cache directory feeds a disk Cache, and that Cache feeds a base
 * client builder with error, logging and Datadog interceptors, a Datadog event listener and fixed
 * timeouts. An @Authenticated variant adds the auth interceptor on top. A Gson with the
 * UiComponent adapter factory registered is provided alongside.
 */
package app.di2

import android.content.Context
import app.tracing.Logger
import com.datadog.android.okhttp.DatadogInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ihsanbal.logging.LoggingInterceptor
import com.caldano.gritty.api.AuthInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import com.caldano.gritty.api.models.UiComponentTypeAdapterFactory
import dagger.Module
import dagger.Provides
import com.datadog.android.okhttp.DatadogEventListener
import com.ihsanbal.logging.Level
import java.io.File
import javax.inject.Qualifier
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

@Module
@JvmSuppressWildcards
class NetworkModule {
    init {
        Logger.logInit()
    }

    /**
     * addInterceptor changes and returns the very builder it receives. Because the base builder is
     * unscoped, Dagger passes a fresh one here, so builders injected elsewhere do not get the auth
     * interceptor. Appended last, it runs after the error, logging and Datadog interceptors.
     */
    @Provides @Authenticated
    fun provideAuthenticatedClientBuilder(
        defaultClientBuilder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor
    ): OkHttpClient.Builder {
        Logger.logTrace()
        return defaultClientBuilder.addInterceptor(authInterceptor)
    }

    /**
     * This is the unqualified File binding, so provideHttpCache receives the okhttp-cache folder
     * inside the context's cache directory.
     */
    @Provides
    fun provideHttpCacheDirectory(context: Context): File {
        Logger.logTrace()
        return File(context.cacheDir, "okhttp-cache")
    }

    @Provides
    fun provideGson(): Gson {
        Logger.logTrace()
        return GsonBuilder()
            .registerTypeAdapterFactory(UiComponentTypeAdapterFactory())
            .create()
    }

    /**
     * Provides the okhttp disk cache, capped at 10 MB.
     */
    @Provides
    fun provideHttpCache(cacheFile: File): Cache {
        Logger.logTrace()
        // Only the last 1000 is converted to Long. 10 * 1000 is computed as the Int 10000, then
        // multiplied by a Long, giving 10,000,000 bytes rather than 10 * 1024 * 1024.
        return Cache(cacheFile, 10 * 1000 * 1000.toLong())
    }

    @Provides
    fun provideOkHttpClientBuilder(
        cache: Cache,
        loggingInterceptor: LoggingInterceptor,
        errorInterceptor: ErrorInterceptor,
    ): OkHttpClient.Builder {
        // OkHttp runs application interceptors in the order they are added. The error interceptor
        // therefore sees each request first and each response last, after logging and Datadog have
        // handled it.
        Logger.logTrace()
        // interceptors, then connect/read/write timeouts of 30 seconds each
        return OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(errorInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(DatadogInterceptor())
            .eventListenerFactory(DatadogEventListener.Factory())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
    }

    @Provides
    fun provideLoggingInterceptor(): LoggingInterceptor {
        // loggable(false) builds the interceptor switched off. The BASIC level and the Request and
        // Response tags only take effect if that flag is turned on.
        Logger.logTrace()
        return LoggingInterceptor.Builder()
            .loggable(false)
            .setLevel(Level.BASIC)
            .log(2)
            .request("Request")
            .response("Response")
            .build()
    }
}

/**
 * Marks the client builder that carries the auth interceptor, apart from the default one it is
 * built on.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated
