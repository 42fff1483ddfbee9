/*
 * Supplies a ReviewPromptActionHandler by passing the current ReviewsSettingFragment to
 * ReviewsSettingProvider.provideFragment. get() resolves the fragment from its Provider and
 * delegates to the static provideSettings, which callers holding a fragment can use directly.
 */
package app.di2;

import app.account.ReviewPromptActionHandler;
import app.account.ReviewsSettingFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<ReviewPromptActionHandler> {
    private final ReviewsSettingProvider module;

    private final Provider<ReviewsSettingFragment> reviewsSettingFragmentProvider;

    public SettingsFactory(ReviewsSettingProvider module,
            Provider<ReviewsSettingFragment> reviewsSettingFragmentProvider) {
        this.module=module;
        this.reviewsSettingFragmentProvider=reviewsSettingFragmentProvider;
    }

    @Override
    public ReviewPromptActionHandler get() {
        // Resolves the fragment and calls the module anew each time; nothing is cached.
        return provideSettings(module, reviewsSettingFragmentProvider.get());
    }

    public static SettingsFactory create(ReviewsSettingProvider module,
            Provider<ReviewsSettingFragment> reviewsSettingFragmentProvider) {
        return new SettingsFactory(module, reviewsSettingFragmentProvider);
    }

    public static ReviewPromptActionHandler provideSettings(ReviewsSettingProvider instance,
            ReviewsSettingFragment reviewsSettingFragment) {
        // A null handler from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFragment(reviewsSettingFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
