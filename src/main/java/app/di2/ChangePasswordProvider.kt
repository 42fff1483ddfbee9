package app.di2

import androidx.fragment.app.Fragment
import app.account.ChangePasswordFragment
import app.account.PasswordChangeListener
import app.tracing.Logger

class ChangePasswordProvider {
    init {
        Logger.logTrace()
    }

    fun provideFragment(changePasswordFragment: ChangePasswordFragment): Fragment {
        Logger.logTrace()
        return changePasswordFragment
    }

    /**
     * The fragment itself serves as the PasswordChangeListener, so the screen and its listener are
     * one object.
     */
    fun provideChangePasswordViewModel(changePasswordFragment: ChangePasswordFragment): PasswordChangeListener {
        Logger.logTrace()
        return changePasswordFragment
    }
}
