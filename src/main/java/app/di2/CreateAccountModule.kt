/*
 * Binds one CreateAccountActivity instance under two roles: the generic AppCompatActivity and the
 * CreateAccountListener that receives the flow's routing calls. It also supplies the sign-up
 * screen key.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import analytics.ViewedScreen
import app.onboarding.CreateAccountListener
import app.tracing.Logger
import com.caldano.gritty.ui.onboarding.CreateAccountActivity
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class CreateAccountModule {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideCreateAccountActivity(createAccountActivity: CreateAccountActivity): AppCompatActivity {
        Logger.logTrace(message = { "createAccountActivity" })
        return createAccountActivity
    }

    @Provides
    fun provideCreateAccountRouter(createAccountActivity: CreateAccountActivity): CreateAccountListener {
        Logger.logTrace(message = { "createAccountActivity" })
        return createAccountActivity
    }

    /**
     * This ViewedScreen value is the viewKey that ViewEventModule hands to ViewEventLogger. Each
     * screen module binds its own key, so this graph reports sign-up views.
     */
    @Provides
    fun provideSignUpViewKey(): ViewedScreen {
        Logger.logTrace(message = { "ViewEvent.SIGN_UP_VIEWED" })
        return ViewedScreen.SIGN_UP_VIEWED
    }
}
