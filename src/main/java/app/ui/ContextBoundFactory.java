package app.ui;

import android.content.Context;
import ji.e_2;
import ri.a_2;

/**
 * Builds a new DisplayHelper per get from whatever Context the provider returns at that moment.
 */
public final class ContextBoundFactory implements e_2<DisplayHelper> {

    private final a_2<Context> contextProvider;

    public ContextBoundFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(a_2<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static DisplayHelper newInstance(Context context) {
        return new DisplayHelper(context);
    }

    @Override
    public DisplayHelper get() {
        // The context is resolved lazily, at get time rather than at construction.
        return newInstance(contextProvider.get());
    }
}
