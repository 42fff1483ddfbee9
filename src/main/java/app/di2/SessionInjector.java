package app.di2;

import app.account.ReviewsSettingFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a ReviewsSettingFragment.
 */
@Subcomponent(modules = {ReviewsSettingProvider.class})
public interface SessionInjector extends AndroidInjector<ReviewsSettingFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ReviewsSettingFragment> { }
}
