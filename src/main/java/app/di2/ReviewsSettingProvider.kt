package app.di2

import app.account.ReviewPromptActionHandler
import app.account.ReviewsSettingFragment
import app.tracing.Logger

class ReviewsSettingProvider {
    init {
        Logger.logTrace()
    }

    /**
     * The fragment is exposed only as its ReviewPromptActionHandler interface, not as a Fragment.
     */
    fun provideFragment(reviewsSettingFragment: ReviewsSettingFragment): ReviewPromptActionHandler {
        Logger.logTrace()
        return reviewsSettingFragment
    }
}
