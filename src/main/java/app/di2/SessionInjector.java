package app.di2;

import app.account.ReviewsSettingFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a ReviewsSettingFragment.
 */
public interface SessionInjector extends AndroidInjector<ReviewsSettingFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<ReviewsSettingFragment> { }
}
