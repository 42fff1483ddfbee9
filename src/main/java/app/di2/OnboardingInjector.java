package app.di2;

import garlato.GarlaToBottomSheet;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a GarlaToBottomSheet.
 */
@Subcomponent
public interface OnboardingInjector extends AndroidInjector<GarlaToBottomSheet> {
    /**
     * Dagger builds this per sheet instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<GarlaToBottomSheet> { }
}
