/*
 * Builds the add-ons purchase screen's state machine and creates a fresh AddonProductRepository
 * for it. The repository gets the two API clients plus the reservation and location ids that the
 * AddonsBuyPageFragment already holds in its addonsPageState. The same fragment is passed to the
 * state machine as its first argument and is also bound as the scope's Fragment. A ViewedScreen
 * binding names this screen's analytics event.
 */
package app.di2

import android.content.res.Resources
import analytics.ViewedScreen
import androidx.fragment.app.Fragment
import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.core.DispatcherProvider
import app.repository.AddonProductRepository
import app.repository.TenantRepository
import app.tracing.Logger
import app.ui.FlowSource
import app.ui.NamedBase
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import torratro.AddonsBuyPageFragment
import torratro.AddonsBuyPageStateMachine

@Module
@JvmSuppressWildcards
class AddonsBuyPageModule {

    @ActivityScoped
    @Provides
    fun providePresenter(
        activityEventReceiver: FlowSource<NamedBase>,
        tenantRepository: TenantRepository,
        navigator: Navigator,
        customerApi: ConfigApi,
        marianaApi: ApiService,
        addonsBuyPageFragment: AddonsBuyPageFragment,
        dispatcher: DispatcherProvider,
        resources: Resources,
        coroutineScope: CoroutineScope
    ): AddonsBuyPageStateMachine {
        Logger.printProvide()
        val reservationId = addonsBuyPageFragment.addonsPageState.reservationId
        // reservationId is passed by name but in its own position; Kotlin allows the positional
        // navigator after it only while that holds, so moving it breaks the call.
        return AddonsBuyPageStateMachine(
            addonsBuyPageFragment,
            dispatcher,
            coroutineScope,
            AddonProductRepository(
                customerApi,
                marianaApi,
                reservationId = reservationId,
                locationId = addonsBuyPageFragment.addonsPageState.locationId
            ),
            resources,
            addonsBuyPageFragment.addonsPageState.locationId,
            reservationId = addonsBuyPageFragment.addonsPageState.reservationId,
            navigator,
            tenantRepository,
            activityEventReceiver
        )
    }

    @ActivityScoped
    @Provides
    fun provideFragment(addonsBuyPageFragment: AddonsBuyPageFragment): Fragment {
        Logger.printProvide()
        return addonsBuyPageFragment
    }

    @ActivityScoped
    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.printProvide()
        return ViewedScreen.ADDONS_BUY_PAGE_VIEWED
    }
}
