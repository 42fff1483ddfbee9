/*
 * Wires the class-reservation confirmation screen under the ClassReservation scope. The
 * ReserveConfirmationFragment is bound both as the Fragment and as the ReserveActionListener2
 * callback. The state machine is assembled from the fragment's reservation, an add-on repository
 * built for that reservation, and the relays, stores and services the graph provides. A
 * BooleanStateFlow2 is also created once per scoped component.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.core.AppPreferences
import app.core.DispatcherProvider
import app.core.MixpanelTracker
import dagger.Module
import dagger.Provides
import app.repository.AccountRepository
import app.repository.AddonProductRepository
import app.repository.TenantConfigStore
import app.components2.RowLabelEventRelay
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.AlertDisplay
import app.ui.CheckInResult
import app.ui.FlowSource
import app.ui.MessageSource
import app.ui.NamedBase
import app.ui.ReservationComponentBuilder
import app.widget.WidgetManager
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReserveConfirmationStateMachine
import javax.inject.Scope
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow2
import schedule.ReserveActionListener2

@Module
@JvmSuppressWildcards
class ReserveModule {
    init {
        Logger.provide()
    }

    /**
     * Instances provided under this scope are cached for the life of a component carrying the same
     * annotation, so the state machine, the callback and the store are each created once per such
     * component.
     */
    @Scope annotation class ClassReservation

    @Provides @ClassReservation
    fun provideReserveStore(lifecycle: androidx.lifecycle.Lifecycle, coroutineScope: CoroutineScope): BooleanStateFlow2 {
        Logger.provide()
        return BooleanStateFlow2(lifecycle, coroutineScope)
    }


    @Provides @ClassReservation
    fun provideReserveFragmentView(reserveConfirmationFragment: ReserveConfirmationFragment): Fragment {
        Logger.provide()
        return reserveConfirmationFragment
    }

    /**
     * The fragment itself implements ReserveActionListener2; this same object later reaches the
     * state machine as stateCallback.
     */
    @Provides @ClassReservation
    fun provideReserveStateCallback(reserveConfirmationFragment: ReserveConfirmationFragment): ReserveActionListener2 {
        Logger.provide()
        return reserveConfirmationFragment
    }



    @Provides @ClassReservation
    fun provideReservePresenter(marianaApi: ApiService,
                                customerApi: ConfigApi,
                                reserveConfirmationFragment: ReserveConfirmationFragment,
                                dispatcher: DispatcherProvider,
                                coroutineScope: CoroutineScope,
                                accountRepository: AccountRepository,
                                eventAnalytics: AnalyticsTracker,
                                stateCallback: ReserveActionListener2,
                                resources: Resources,
                                alertManager: AlertDisplay,
                                navigator: Navigator,
                                sharedPrefsRepository: TenantConfigStore,
                                activityEventReceiver: FlowSource<NamedBase>,
                                geoCheckInEventReceiver: FlowSource<CheckInResult>,
                                rowSelectedEventReceiver: MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>,
                                themePersistence: ThemeStore,
                                mixpanelAPIWrapper: MixpanelTracker,
                                widgetManager: WidgetManager,
                                preferenceHelper: AppPreferences
    ): ReserveConfirmationStateMachine {
        // The reservation is read when the presenter is provided, so the fragment must hold it
        // before injection. If the scheduled class has a null location, the !! throws
        // NullPointerException here.
        Logger.provide()
        // The AddonProductRepository is built here, not injected, from the reservation id and its
        // location id, in the same argument order as the add-ons branch in PaymentsModule.
        // ReservationComponentBuilder is likewise created fresh from resources.
        return  ReserveConfirmationStateMachine(
                dispatcher, coroutineScope, reserveConfirmationFragment.reservation, accountRepository,
                eventAnalytics, ReservationComponentBuilder(resources), stateCallback, resources,
                alertManager, navigator, themePersistence,
                AddonProductRepository(customerApi, marianaApi,
                        reserveConfirmationFragment.reservation.id,
                        reserveConfirmationFragment.reservation.scheduledClass.location!!.id
                ),
                sharedPrefsRepository,
                activityEventReceiver,
                geoCheckInEventReceiver,
                rowSelectedEventReceiver,
                mixpanelAPIWrapper,
                widgetManager,
                preferenceHelper
        )
    }

}
