/*
 * Binds NotificationsSettingFragment as NotificationsSettingStateHolder; unlike most sibling
 * modules, this one adds no Fragment or ViewedScreen binding.
 */
package app.di2

import app.account.NotificationsSettingFragment
import app.account.NotificationsSettingStateHolder
import app.tracing.Logger
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class NotificationsSettingModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun providePresenter(notificationsSettingFragment: NotificationsSettingFragment): NotificationsSettingStateHolder {
        Logger.printProvide()
        return notificationsSettingFragment
    }

}
