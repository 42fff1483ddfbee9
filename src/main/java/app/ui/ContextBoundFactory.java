/*
 * Builds a DisplayHelper from a Context supplied by a Provider. get asks contextProvider for a
 * Context on every call and hands it to newInstance, so every call yields a new DisplayHelper.
 */
package app.ui;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<DisplayHelper> {

    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static DisplayHelper newInstance(Context context) {
        return new DisplayHelper(context);
    }

    @Override
    public DisplayHelper get() {
        return newInstance(contextProvider.get());
    }
}
