/*
 * Hands out new BottomSheetExpander objects that need no inputs. The factory itself is one shared
 * instance kept in InstanceHolder, created when getInstance first loads that holder class.
 */
package app.ui;

import dagger.internal.Factory;

public final class ContextlessFactory implements Factory<BottomSheetExpander> {

    @Override
    public BottomSheetExpander get() {
        return newInstance();
    }

    public static ContextlessFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static BottomSheetExpander newInstance() {
        return new BottomSheetExpander();
    }

    private static final class InstanceHolder {
        private static final ContextlessFactory INSTANCE = new ContextlessFactory();
    }
}
