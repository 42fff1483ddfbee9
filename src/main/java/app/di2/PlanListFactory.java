/*
 * Supplies a StateConsumer<TrackingInformationState> by passing the TrackingInformationDialog from
 * its provider to TrackingInformationModule.provideTrackingInformationPresenter. create wraps the
 * module and the provider. get resolves the dialog and delegates to the static providePlanList,
 * which can also be called with a dialog already at hand.
 */
package app.di2;

import app.tracking2.TrackingInformationDialog;
import app.tracking2.TrackingInformationState;
import app.ui.StateConsumer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlanListFactory implements Factory<StateConsumer<TrackingInformationState>> {
    private final TrackingInformationModule module;
    private final Provider<TrackingInformationDialog> provider;

    public PlanListFactory(TrackingInformationModule module, Provider<TrackingInformationDialog> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PlanListFactory create(TrackingInformationModule module, Provider<TrackingInformationDialog> provider) {
        return new PlanListFactory(module, provider);
    }

    public static StateConsumer<TrackingInformationState> providePlanList(TrackingInformationModule instance, TrackingInformationDialog dialog) {
        // A null presenter throws NullPointerException here, so consumers of this binding never
        // see null.
        return Preconditions.checkNotNullFromProvides(instance.provideTrackingInformationPresenter(dialog));
    }

    @Override
    public StateConsumer<TrackingInformationState> get() {
        return providePlanList(this.module, this.provider.get());
    }
}
