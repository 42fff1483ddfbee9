package app.di2;

import androidx.fragment.app.Fragment;
import app.tracking2.TrackingInformationDialog;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies a Fragment by passing a TrackingInformationDialog through TrackingInformationModule.
 */
public final class ReserveFragmentFactory2 implements e_2<Fragment> {
    private final TrackingInformationModule module;
    private final a_2<TrackingInformationDialog> reserveFragmentProvider;

    public ReserveFragmentFactory2(TrackingInformationModule module, a_2<TrackingInformationDialog> reserveFragmentProvider) {
        this.module = module;
        this.reserveFragmentProvider = reserveFragmentProvider;
    }

    public static ReserveFragmentFactory2 create(TrackingInformationModule module, a_2<TrackingInformationDialog> reserveFragmentProvider) {
        return new ReserveFragmentFactory2(module, reserveFragmentProvider);
    }

    /**
     * The Fragment returned is whatever provideTrackingInformationFragment gives for the dialog,
     * after passing through i_2.e.
     */
    public static Fragment provideFragment(TrackingInformationModule module, TrackingInformationDialog reserveFragment) {
        return i_2.e(module.provideTrackingInformationFragment(reserveFragment));
    }

    @Override
    public Fragment get() {
        return provideFragment(module, this.reserveFragmentProvider.get());
    }
}
