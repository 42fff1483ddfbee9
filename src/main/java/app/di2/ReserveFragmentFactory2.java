/*
 * Supplies a Fragment by passing a TrackingInformationDialog to
 * TrackingInformationModule.provideTrackingInformationFragment. The constructor and create keep
 * only the module and the dialog source. get() resolves the dialog and delegates to the static
 * provideFragment, and nothing is cached between calls.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.tracking2.TrackingInformationDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveFragmentFactory2 implements Factory<Fragment> {
    private final TrackingInformationModule module;
    private final Provider<TrackingInformationDialog> reserveFragmentProvider;

    public ReserveFragmentFactory2(TrackingInformationModule module, Provider<TrackingInformationDialog> reserveFragmentProvider) {
        this.module = module;
        this.reserveFragmentProvider = reserveFragmentProvider;
    }

    public static ReserveFragmentFactory2 create(TrackingInformationModule module, Provider<TrackingInformationDialog> reserveFragmentProvider) {
        return new ReserveFragmentFactory2(module, reserveFragmentProvider);
    }

    /**
     * The Fragment returned is whatever provideTrackingInformationFragment gives for the dialog,
     * after passing through Preconditions.checkNotNullFromProvides.
     */
    public static Fragment provideFragment(TrackingInformationModule module, TrackingInformationDialog reserveFragment) {
        // checkNotNullFromProvides throws a NullPointerException, with a message about a
        // non-Nullable Provides method, when the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideTrackingInformationFragment(reserveFragment));
    }

    @Override
    public Fragment get() {
        // The dialog is resolved before the module runs, so an error from the dialog source stops
        // the call before the module is reached.
        return provideFragment(module, this.reserveFragmentProvider.get());
    }
}
