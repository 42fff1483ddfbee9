/*
 * Builds a CenteringSmoothScroller from a Context supplied by a Provider. get asks contextProvider
 * for a Context on each call and passes it to newInstance, which constructs a new scroller every
 * time and caches nothing.
 */
package app.ui;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<CenteringSmoothScroller> {

    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static CenteringSmoothScroller newInstance(Context context) {
        return new CenteringSmoothScroller(context);
    }

    @Override
    public CenteringSmoothScroller get() {
        return newInstance(contextProvider.get());
    }
}
