package app.di2;

import garlato.GarlaToBottomSheet;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a GarlaToBottomSheet.
 */
public interface OnboardingInjector extends AndroidInjector<GarlaToBottomSheet> {
    /**
     * Dagger builds this per sheet instance.
     */
    interface Builder extends AndroidInjector.Factory<GarlaToBottomSheet> { }
}
