/*
 * Declares the Dagger root component that injects the application object. The Builder takes the
 * Application as a bound instance, so modules can depend on Application without providing it.
 * build() needs application() to have been called first, or Dagger's generated builder throws for
 * the missing instance. The singleton scope keeps each @Singleton binding in the listed modules to
 * one instance per component.
 */
package di

import android.app.Application
import app.di2.ApiServiceProvider
import app.di2.ApplicationContextModule
import app.di2.AuthModule
import app.di2.DatabaseProvider
import app.di2.DispatcherModule
import app.di2.EventAnalyticsProvider
import app.di2.MarianaSettingsModule
import app.di2.MixpanelProvider
import app.di2.NetworkModule
import app.di2.PelriVanModule
import app.di2.ResourcesModule
import app.di2.ThemeModule
import app.di2.WorkerModule
import com.caldano.gritty.GrittyApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

/**
 * The app's root component: the app-wide modules, and every screen's and receiver's injector
 * bound through [AndroidInjectorsModule].
 */
@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AndroidInjectorsModule::class,
        ApplicationContextModule::class,
        ResourcesModule::class,
        DispatcherModule::class,
        NetworkModule::class,
        ApiServiceProvider::class,
        DatabaseProvider::class,
        AuthModule::class,
        ThemeModule::class,
        MarianaSettingsModule::class,
        MixpanelProvider::class,
        EventAnalyticsProvider::class,
        PelriVanModule::class,
        WorkerModule::class,
    ]
)
interface AppComponent {
    fun inject(app: GrittyApplication)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(app: Application): Builder

        fun build(): AppComponent
    }
}
