/*
 * Exposes a TrackingSettingsFragment as a plain androidx Fragment by routing it through
 * TrackingSettingsModule.provideTrackingSettingsFragment. get() resolves the fragment from its
 * Provider and forwards it to the static provideClassDetailFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.tracking2.TrackingSettingsFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassDetailFragmentFactory implements Factory<Fragment> {
    private final TrackingSettingsModule module;

    private final Provider<TrackingSettingsFragment> trackingSettingsFragmentProvider;

    public ClassDetailFragmentFactory(TrackingSettingsModule module,
            Provider<TrackingSettingsFragment> trackingSettingsFragmentProvider) {
        this.module=module;
        this.trackingSettingsFragmentProvider=trackingSettingsFragmentProvider;
    }

    @Override
    public Fragment get() {
        // No caching: each call resolves the fragment again and repeats the module call.
        return provideClassDetailFragment(module, trackingSettingsFragmentProvider.get());
    }

    public static ClassDetailFragmentFactory create(TrackingSettingsModule module,
            Provider<TrackingSettingsFragment> trackingSettingsFragmentProvider) {
        return new ClassDetailFragmentFactory(module, trackingSettingsFragmentProvider);
    }

    public static Fragment provideClassDetailFragment(TrackingSettingsModule instance,
            TrackingSettingsFragment trackingSettingsFragment) {
        // A null from the module is turned into a NullPointerException carrying this message
        // rather than being returned.
        return Preconditions.checkNotNull(instance.provideTrackingSettingsFragment(trackingSettingsFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
