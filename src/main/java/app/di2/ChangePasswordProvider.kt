/*
 * Dagger module for the change-password screen: the injected ChangePasswordFragment is returned
 * both as the plain Fragment and as the PasswordChangeListener. The fragment itself therefore
 * fills the listener role.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import app.account.ChangePasswordFragment
import app.account.PasswordChangeListener
import app.tracing.Logger

@Module
@JvmSuppressWildcards
class ChangePasswordProvider {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideFragment(changePasswordFragment: ChangePasswordFragment): Fragment {
        Logger.logTrace()
        return changePasswordFragment
    }

    @Provides
    fun provideChangePasswordViewModel(changePasswordFragment: ChangePasswordFragment): PasswordChangeListener {
        Logger.logTrace()
        return changePasswordFragment
    }
}
