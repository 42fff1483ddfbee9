/*
 * Builds the checked-in reservation confirmation screen's state machine. The
 * ReserveConfirmationCheckedInFragment is bound as Fragment and as ReserveListener. That listener
 * goes into ReserveConfirmationCheckedInStateMachine along with analytics, alerts, navigation, two
 * event streams, theme storage and the account repository. An AddonProductRepository is created
 * here for the fragment's reservation, keyed by the reservation id and the location id of its
 * scheduled class.
 */
package app.di2

import analytics.AnalyticsTracker
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.core.DispatcherProvider
import app.repository.AccountRepository
import app.repository.AddonProductRepository
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.AlertDisplay
import app.ui.FlowSource
import app.ui.MessageSource
import app.ui.NamedBase
import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.components2.RowLabelEventRelay
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInStateMachine
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import schedule.ReserveListener

@Module
@JvmSuppressWildcards
class ReserveConfirmationModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(reserveConfirmationCheckedInFragment: ReserveConfirmationCheckedInFragment): Fragment {
        Logger.printProvide()
        return reserveConfirmationCheckedInFragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(reserveConfirmationCheckedInFragment: ReserveConfirmationCheckedInFragment): ReserveListener {
        Logger.printProvide()
        return reserveConfirmationCheckedInFragment
    }

    @ActivityScoped
    @Provides
    fun provideReserveConfirmationController(
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: AnalyticsTracker,
        stateCallback: ReserveListener,
        resources: Resources,
        alertManager: AlertDisplay,
        navigator: Navigator,
        activityEventReceiver: FlowSource<NamedBase>,
        rowSelectedEventReceiver: MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>,
        themePersistence: ThemeStore,
        accountRepository: AccountRepository,
        marianaApi: ApiService,
        customerApi: ConfigApi,
        reserveConfirmationCheckedInFragment: ReserveConfirmationCheckedInFragment
    ): ReserveConfirmationCheckedInStateMachine {
        Logger.printProvide()
        // The fragment's reservation is read when this provider runs. The !! throws
        // NullPointerException if the scheduled class has no location, and that exception fails
        // the whole provision.
        val locationId =
            reserveConfirmationCheckedInFragment.reservation.scheduledClass.location!!.id
        val reservationId = reserveConfirmationCheckedInFragment.reservation.id
        // Arguments are positional, so their order must follow the constructor; in the repository
        // call, reservationId comes before locationId.
        return ReserveConfirmationCheckedInStateMachine(
            dispatcher, coroutineScope, eventAnalytics, stateCallback, resources, alertManager,
            navigator, activityEventReceiver, rowSelectedEventReceiver, themePersistence, accountRepository,
            AddonProductRepository(
                customerApi,
                marianaApi,
                reservationId,
                locationId
            )
        )
    }
}
