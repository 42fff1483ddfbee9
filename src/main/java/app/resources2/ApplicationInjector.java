/*
 * Static setters that store five collaborators into fields of a GrittyApplication, one field per
 * method, with no null check. A later call replaces the earlier value. Most method names do not
 * match the field they write, so go by the assignment.
 */
package app.resources2;

import com.caldano.gritty.GrittyApplication;
import com.caldano.gritty.workmanager.GrittyWorkerFactory;

import app.core.MixpanelTracker;
import app.repository.TenantConfigStore;
import app.tabs.ThemeStore;
import dagger.android.DispatchingAndroidInjector;

public final class ApplicationInjector
{
    public static void
    injectEventDispatcher(GrittyApplication instance1, DispatchingAndroidInjector<Object> smoothScroller) 
    {
        instance1.androidInjector = smoothScroller;
    }

    /**
     * Writes workerFactory; nothing here builds a work manager configuration.
     */
    public static void
    injectWorkManagerConfig(GrittyApplication instance2, GrittyWorkerFactory resourceResolver) 
    {
        instance2.workerFactory = resourceResolver;
    }

    public static void
    injectSessionManager(GrittyApplication instance3, MixpanelTracker sessionModel) 
    {
        instance3.mixpanelWrapper = sessionModel;
    }

    /**
     * Writes sharedPrefs with the TenantConfigStore.
     */
    public static void
    injectDatabase(GrittyApplication instance4, TenantConfigStore currentSession)
    {
        instance4.sharedPrefs = currentSession;
    }

    public static void
    injectImageLoader(GrittyApplication instance5, ThemeStore eventsController) 
    {
        instance5.themePersistence = eventsController;
    }
}
