package app.di2;

import app.tracking2.TrackingSheetListener;
import app.tracking2.TrackingSettingsFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies a TrackingSheetListener from a TrackingSettingsFragment via
 * TrackingSettingsModule.provideTrackingSettingsPresenter.
 */
public final class ListenerFactory implements e_2<TrackingSheetListener> {
    private final TrackingSettingsModule module;
    private final a_2<TrackingSettingsFragment> sourceProvider;

    public ListenerFactory(TrackingSettingsModule module, a_2<TrackingSettingsFragment> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ListenerFactory create(TrackingSettingsModule module, a_2<TrackingSettingsFragment> sourceProvider) {
        return new ListenerFactory(module, sourceProvider);
        }

    /**
     * The module's result passes through i_2.e. The fragment source is read again on each get().
     */
    public static TrackingSheetListener provideListener(TrackingSettingsModule module, TrackingSettingsFragment source) {
        return i_2.e(module.provideTrackingSettingsPresenter(source));
    }

    @Override
    public TrackingSheetListener get() {
        return provideListener(module, this.sourceProvider.get());
    }
}
