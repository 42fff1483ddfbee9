package di

import app.checkin.action.HomeFragment
import app.di2.ClassDetailSubcomponent
import app.di2.HomeSubcomponent
import app.di2.LaunchSubcomponent
import app.di2.MandatoryAppVersionActivityInjector
import app.di2.ProfileScreenSubcomponent
import app.navigation2.TabBarBottomSheet
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

/**
 * Binds each screen's and receiver's subcomponent factory (app/di2) under its class, for the
 * DispatchingAndroidInjectors that AndroidInjection and AndroidSupportInjection look up.
 */
@Module(
    subcomponents = [
        LaunchSubcomponent::class,
        MandatoryAppVersionActivityInjector::class,
        HomeSubcomponent::class,
        ProfileScreenSubcomponent::class,
        ClassDetailSubcomponent::class,
    ]
)
abstract class AndroidInjectorsModule {
    @Binds @IntoMap @ClassKey(LaunchActivity::class)
    abstract fun launchActivity(factory: LaunchSubcomponent.Factory): AndroidInjector.Factory<*>

    @Binds @IntoMap @ClassKey(MandatoryAppVersionActivity::class)
    abstract fun mandatoryAppVersionActivity(factory: MandatoryAppVersionActivityInjector.Factory): AndroidInjector.Factory<*>

    @Binds @IntoMap @ClassKey(HomeActivity::class)
    abstract fun homeActivity(factory: HomeSubcomponent.Factory): AndroidInjector.Factory<*>

    @Binds @IntoMap @ClassKey(HomeFragment::class)
    abstract fun homeFragment(factory: ProfileScreenSubcomponent.Builder): AndroidInjector.Factory<*>

    @Binds @IntoMap @ClassKey(TabBarBottomSheet::class)
    abstract fun tabBarBottomSheet(factory: ClassDetailSubcomponent.Factory): AndroidInjector.Factory<*>
}
