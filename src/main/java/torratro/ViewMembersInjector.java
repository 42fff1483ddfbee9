/*
 * Assigns dependencies directly into fields of an AddonsBuyPageFragment through static setters,
 * one per field. Each call overwrites whatever the field held, and nothing checks for null or for
 * the order of calls.
 */
package torratro;

import com.caldano.gritty.analytics.ViewEventLogger;

import app.components.ComponentViewHolderFactory;
import app.tabs.ThemeStore;

public final class ViewMembersInjector {

    public static void injectPresenter(AddonsBuyPageFragment instance, ComponentViewHolderFactory presenter) {
        instance.componentFactory = presenter;
    }

    public static void injectCoordinator(AddonsBuyPageFragment instance, AddonsBuyPageStateMachine coordinator) {
        instance.stateMachine = coordinator;
    }

    public static void injectScheduler(AddonsBuyPageFragment instance, ThemeStore scheduler) {
        // The parameter is named scheduler but is a ThemeStore, stored in themePersistence.
        instance.themePersistence = scheduler;
    }

    /**
     * The logger goes into the field eventLogger, not viewEventLogger as in
     * FragmentMembersInjector.
     */
    public static void injectEventLogger(AddonsBuyPageFragment instance, ViewEventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }
}
