/*
 * Supplies a StateConsumer of DialogState by passing a GeoCheckInSuccessDialogFragment to
 * GeoCheckInSuccessModule.provideGeoCheckInSuccessDialog. The constructor and create store the
 * module and the fragment source without touching them. get() resolves the fragment and delegates
 * to the static providePager, which can also be called directly with a fragment already in hand.
 */
package app.di2;

import app.dialog2.DialogState;
import app.dialog2.GeoCheckInSuccessDialogFragment;
import app.ui.StateConsumer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PagerFactory implements Factory<StateConsumer<DialogState>> {
    private final GeoCheckInSuccessModule module;
    private final Provider<GeoCheckInSuccessDialogFragment> sourceProvider;

    public PagerFactory(GeoCheckInSuccessModule module, Provider<GeoCheckInSuccessDialogFragment> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static PagerFactory create(GeoCheckInSuccessModule module, Provider<GeoCheckInSuccessDialogFragment> sourceProvider) {
        return new PagerFactory(module, sourceProvider);
        }

    /**
     * The dialog fragment is read from its source on each get(), and the module's result passes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static StateConsumer<DialogState> providePager(GeoCheckInSuccessModule module, GeoCheckInSuccessDialogFragment source) {
        return Preconditions.checkNotNullFromProvides(module.provideGeoCheckInSuccessDialog(source));
    }

    @Override
    public StateConsumer<DialogState> get() {
        // No result is cached between calls, and a null from the module throws a
        // NullPointerException.
        return providePager(module, this.sourceProvider.get());
    }
}
