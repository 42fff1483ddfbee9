/*
 * Exposes ClassDetailFragment as both Fragment and ReserveActionListener, so the two bindings
 * resolve to one fragment instance.
 */
package app.di2

import analytics.ViewedScreen
import androidx.fragment.app.Fragment
import app.tracing.Logger
import com.caldano.gritty.ui.reserve.ClassDetailFragment
import dagger.Module
import dagger.Provides
import schedule.ReserveActionListener

@Module
@JvmSuppressWildcards
class ClassDetailModule {

    @ActivityScoped
    @Provides
    fun provideFragment(classDetailFragment: ClassDetailFragment): Fragment {
        Logger.printProvide()
        return classDetailFragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(classDetailFragment: ClassDetailFragment): ReserveActionListener {
        Logger.printProvide()
        return classDetailFragment
    }

    @ActivityScoped
    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.printProvide()
        return ViewedScreen.SCHEDULE_CLASS_DETAILS_VIEWED
    }

}
