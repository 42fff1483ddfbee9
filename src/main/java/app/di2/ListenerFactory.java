/*
 * Supplies a TrackingSheetListener by handing the TrackingSettingsFragment from sourceProvider to
 * TrackingSettingsModule.provideTrackingSettingsPresenter. The constructor and create only store
 * the module and the source, and nothing is resolved until get() runs. get() then delegates to the
 * static provideListener.
 */
package app.di2;

import app.tracking2.TrackingSheetListener;
import app.tracking2.TrackingSettingsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListenerFactory implements Factory<TrackingSheetListener> {
    private final TrackingSettingsModule module;
    private final Provider<TrackingSettingsFragment> sourceProvider;

    public ListenerFactory(TrackingSettingsModule module, Provider<TrackingSettingsFragment> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ListenerFactory create(TrackingSettingsModule module, Provider<TrackingSettingsFragment> sourceProvider) {
        // Building the factory constructs no dependency, so a failing fragment source only shows
        // up on the first get().
        return new ListenerFactory(module, sourceProvider);
        }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides. The fragment source is read again on each get().
     */
    public static TrackingSheetListener provideListener(TrackingSettingsModule module, TrackingSettingsFragment source) {
        return Preconditions.checkNotNullFromProvides(module.provideTrackingSettingsPresenter(source));
    }

    @Override
    public TrackingSheetListener get() {
        // A null from the module surfaces here as a NullPointerException rather than being
        // returned to the caller.
        return provideListener(module, this.sourceProvider.get());
    }
}
