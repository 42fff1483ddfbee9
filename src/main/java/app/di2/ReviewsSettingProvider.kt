/*
 * Binds ReviewPromptActionHandler to ReviewsSettingFragment. This module provides no plain
 * Fragment binding, despite the method's name.
 */
package app.di2

import dagger.Module
import dagger.Provides
import app.account.ReviewPromptActionHandler
import app.account.ReviewsSettingFragment
import app.tracing.Logger

@Module
@JvmSuppressWildcards
class ReviewsSettingProvider {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideFragment(reviewsSettingFragment: ReviewsSettingFragment): ReviewPromptActionHandler {
        Logger.logTrace()
        return reviewsSettingFragment
    }
}
