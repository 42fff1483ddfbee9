/*
 * Supplies new SnackbarShower objects through a factory that needs no inputs. Its one shared
 * instance lives in InstanceHolder and is created on the first getInstance call.
 */
package app.ui;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<SnackbarShower> {

    @Override
    public SnackbarShower get() {
        return newInstance();
    }

    public static DefaultFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SnackbarShower newInstance() {
        return new SnackbarShower();
    }

    private static final class InstanceHolder {
        private static final DefaultFactory INSTANCE = new DefaultFactory();
    }
}
