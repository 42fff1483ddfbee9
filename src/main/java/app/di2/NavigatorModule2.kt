/*
 * Supplies Navigator as an AppNavigator; the provider is unscoped, so each injection receives its
 * own new instance.
 */
package app.di2

import app.navigation.AppNavigator
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class NavigatorModule2 {

    init {
        Logger.printProvide()
    }

    @Provides
    fun provideNavigator(): Navigator {
        Logger.printProvide { "NoOpNavigator" }
        return AppNavigator()
    }
}
