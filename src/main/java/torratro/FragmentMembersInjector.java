package torratro;

import com.caldano.gritty.analytics.ViewEventLogger;

import app.components.ComponentViewHolderFactory;

/**
 * Static setters for TorraTroFragment fields; each call replaces the previous value of its
 * field.
 */
public final class FragmentMembersInjector {

    public static void injectPresenter(TorraTroFragment instance, ComponentViewHolderFactory presenter) {
        instance.componentFactory = presenter;
    }

    public static void injectCoordinator(TorraTroFragment instance, TorraTroStateMachine coordinator) {
        instance.stateMachine = coordinator;
    }

    public static void injectEventLogger(TorraTroFragment instance, ViewEventLogger eventLogger) {
        // The logger is stored in viewEventLogger, not eventLogger as on the addons buy page
        // fragment.
        instance.viewEventLogger = eventLogger;
    }
}
