/*
 * Binds the injected AboutFragment as both Fragment and ResultListener, and supplies
 * ACCOUNT_ABOUT_VIEWED as the ViewedScreen key that ViewEventLoggerModule turns into this screen's
 * view logger.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import analytics.ViewedScreen
import app.account.AboutFragment
import app.account.ResultListener
import app.tracing.Logger

@Module
@JvmSuppressWildcards
class AboutModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun provideAboutFragment(aboutFragment: AboutFragment): Fragment {
        Logger.logInvocation()
        return aboutFragment
    }

    @Provides
    fun provideAboutPresenter(aboutFragment: AboutFragment): ResultListener {
        Logger.logInvocation()
        return aboutFragment
    }

    /**
     * A component accepts only one unqualified ViewedScreen binding, so only one screen module
     * that provides it can be installed there.
     */
    @Provides
    fun provideAboutViewedKey(): ViewedScreen {
        Logger.logInvocation()
        return ViewedScreen.ACCOUNT_ABOUT_VIEWED
    }
}
