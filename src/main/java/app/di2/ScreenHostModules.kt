package app.di2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.navigation.CountProvider
import app.navigation2.TabBarBottomSheet
import com.caldano.gritty.ui.navigation.HomeActivity
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * Binds HomeActivity as the activity and fragment container that ActivityLifecycleModule and
 * NavigatorModule build on, as ScheduleActivityModule does for ScheduleActivity.
 */
@Module
@JvmSuppressWildcards
abstract class HomeActivityModule {
    @Binds
    abstract fun bindHomeAppCompatActivity(activity: HomeActivity): AppCompatActivity

    @Binds
    abstract fun bindHomeContainerProvider(activity: HomeActivity): CountProvider
}

/**
 * Binds the bottom sheet as the Fragment that FragmentScopeModule and FragmentHostModule build on.
 */
@Module
@JvmSuppressWildcards
abstract class TabBarBottomSheetModule {
    @Binds
    abstract fun bindTabBarBottomSheet(bottomSheet: TabBarBottomSheet): Fragment
}

/**
 * Gives a fragment's injector the activity that hosts it, so the fragment navigates through that
 * activity's container.
 */
@Module
@JvmSuppressWildcards
class FragmentHostModule {
    @Provides
    fun provideHostActivity(fragment: Fragment): AppCompatActivity = fragment.requireActivity() as AppCompatActivity

    @Provides
    fun provideHostContainer(fragment: Fragment): CountProvider = fragment.requireActivity() as CountProvider
}
