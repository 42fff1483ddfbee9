/*
 * Binds DeleteAccountFragment as both the scope's Fragment and its DeleteAccountActionHandler.
 * Both providers return the injected instance, so consumers of either type reach the same
 * fragment.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.account.DeleteAccountActionHandler
import app.account.DeleteAccountFragment
import app.tracing.Logger
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class DeleteAccountModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(deleteAccountFragment: DeleteAccountFragment): Fragment {
        Logger.printProvide()
        return deleteAccountFragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(deleteAccountFragment: DeleteAccountFragment): DeleteAccountActionHandler {
        Logger.printProvide()
        return deleteAccountFragment
    }

}
