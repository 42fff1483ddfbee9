package app.di2;

import app.dialog2.DialogState;
import app.dialog2.GeoCheckInSuccessDialogFragment;
import app.ui.StateConsumer;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies a StateConsumer of DialogState from a GeoCheckInSuccessDialogFragment via
 * GeoCheckInSuccessModule.provideGeoCheckInSuccessDialog.
 */
public final class PagerFactory implements e_2<StateConsumer<DialogState>> {
    private final GeoCheckInSuccessModule module;
    private final a_2<GeoCheckInSuccessDialogFragment> sourceProvider;

    public PagerFactory(GeoCheckInSuccessModule module, a_2<GeoCheckInSuccessDialogFragment> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static PagerFactory create(GeoCheckInSuccessModule module, a_2<GeoCheckInSuccessDialogFragment> sourceProvider) {
        return new PagerFactory(module, sourceProvider);
        }

    /**
     * The dialog fragment is read from its source on each get(), and the module's result passes
     * through i_2.e.
     */
    public static StateConsumer<DialogState> providePager(GeoCheckInSuccessModule module, GeoCheckInSuccessDialogFragment source) {
        return i_2.e(module.provideGeoCheckInSuccessDialog(source));
    }

    @Override
    public StateConsumer<DialogState> get() {
        return providePager(module, this.sourceProvider.get());
    }
}
