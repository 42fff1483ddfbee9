package app.ui;

import android.content.Context;
import ji.e_2;
import ri.a_2;

/**
 * Builds a new CenteringSmoothScroller per get, from the Context the provider returns at call
 * time.
 */
public final class ContextFactory implements e_2<CenteringSmoothScroller> {

    private final a_2<Context> contextProvider;

    public ContextFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(a_2<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static CenteringSmoothScroller newInstance(Context context) {
        return new CenteringSmoothScroller(context);
    }

    @Override
    public CenteringSmoothScroller get() {
        // Context is fetched at get time, not stored at construction.
        return newInstance(contextProvider.get());
    }
}
