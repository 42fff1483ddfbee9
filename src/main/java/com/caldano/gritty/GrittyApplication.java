package com.caldano.gritty;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.caldano.gritty.workmanager.GrittyWorkerFactory;

import javax.inject.Inject;

import app.core.MixpanelTracker;
import app.core.CrashReporter;
import app.injection.LifecycleInjector;
import app.repository.TenantConfigStore;
import app.tabs.ThemeStore;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import di.DaggerAppComponent;

/**
 * The application: holds the static application references the rest of the code reads, builds the
 * Dagger component and injects itself, and supplies WorkManager with the app's worker factory.
 * Java, so that a static field and a static method of the same name (instance/getInstance(),
 * appContext/appContext()) can both be called from Kotlin.
 */
public class GrittyApplication extends Application implements HasAndroidInjector, Configuration.Provider {

    public static GrittyApplication instance;
    public static Context appContext;
    public static Context context;
    public static GrittyApplication application;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public GrittyWorkerFactory workerFactory;

    @Inject
    public MixpanelTracker mixpanelWrapper;

    @Inject
    public TenantConfigStore sharedPrefs;

    @Inject
    public ThemeStore themePersistence;

    public static GrittyApplication getInstance() {
        return instance;
    }

    public static Context appContext() {
        return appContext;
    }

    public static Context applicationContext() {
        return appContext;
    }

    public static boolean isEspressoPresent() {
        return isClassPresent("androidx.test.espresso.Espresso");
    }

    public static boolean isRobolectric() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    private static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Mixpanel token of the development project; the resources hold none. */
    public static String getDevToken() {
        return "";
    }

    /** Mixpanel token of the production project; the resources hold none. */
    public static String getProdToken() {
        return "";
    }

    /** The app carries no Firebase; kept for TrackingSettings. */
    public static void enableFirebaseCollection() {
    }

    /** The app carries no Firebase; kept for TrackingSettings. */
    public static void disableFirebaseCollection() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        application = this;
        DaggerAppComponent.builder().application(this).build().inject(this);
        LifecycleInjector.INSTANCE.registerCallbacks(this);
        // A 503's maintenance exception surfaces as uncaught; the handler opens the maintenance screen.
        CrashReporter.Companion.installUncaughtHandler();
    }

    public ThemeStore getThemePersistence() {
        return themePersistence;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
