/*
 * Creates a new Counter on each get call. The factory needs no inputs, so getInstance returns a
 * single instance kept in InstanceHolder.
 */
package app.ui;

import dagger.internal.Factory;

public final class EmptyStateFactory implements Factory<Counter> {

    @Override
    public Counter get() {
        return newInstance();
    }

    public static EmptyStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Counter newInstance() {
        return new Counter();
    }

    private static final class InstanceHolder {
        private static final EmptyStateFactory INSTANCE = new EmptyStateFactory();
    }
}
