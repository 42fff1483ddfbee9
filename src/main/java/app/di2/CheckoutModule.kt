package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import api.interceptor.ApiService
import api.interceptor.ConfigApi
import analytics.AnalyticsTracker
import app.checkout.BuyFlowType
import app.checkout.CheckoutFragment
import com.caldano.gritty.ui.buy.BuyFlowActivity
import app.checkout.CheckoutPayments
import app.checkout.CheckoutStateMachine
import app.checkout.LifecycleBooleanFlow
import app.checkout.OneTimePaymentStore
import app.checkout.PaymentOptionsStore
import app.core.DispatcherProvider
import app.core.MixpanelTracker
import app.repository.AccountRepository
import app.repository.AddonProductRepository
import app.repository.BuyProductRepository
import app.repository.CheckoutRepository
import app.repository.ClassRepository
import app.repository.TenantConfigStore
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.GooglePayViewModel
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveModalBuilder
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import stripe.StripeManager

/**
 * Module that provides the CheckoutFragment
 *
 * Most of the methods here provide dependencies based on the parent object.
 */
@Module
@JvmSuppressWildcards
class CheckoutModule {
    init {
        Logger.logTrace()
    }

    /**
     * The same CheckoutFragment instance is bound as the plain Fragment type for anything in this
     * graph that asks for a Fragment.
     */
    @Provides
    fun provideCheckoutFragment(checkoutFragment: CheckoutFragment): Fragment {
        Logger.logTrace()
        return checkoutFragment
    }

    /** A card the card form hands back to pay once reaches the buy flow activity: checkout reads that activity's relay. */
    @Provides
    fun provideOneTimePaymentRelay(checkoutFragment: CheckoutFragment): OneTimePaymentStore =
        (checkoutFragment.requireActivity() as BuyFlowActivity).oneTimePaymentEventRelay

    /** Checkout confirms a card paid once through the buy flow activity's StripeManager, which the gateway's answer comes back to. */
    @Provides
    fun provideStripeManager(checkoutFragment: CheckoutFragment): StripeManager =
        (checkoutFragment.requireActivity() as BuyFlowActivity).stripeManager

    /**
     * Provides a presenter. The concrete type of [CheckoutRepository] to be used
     * is chosen by the type of the [CheckoutFragment.buyFlowType]
     */
    @Provides
    fun provideCheckoutPresenter(
        customerApi: ConfigApi,
        marianaApi: ApiService,
        lineItemEventRelay: PaymentOptionsStore,
        accountBalanceEventRelay: LifecycleBooleanFlow,
        oneTimePaymentEventRelay: OneTimePaymentStore,
        dispatcher: DispatcherProvider,
        checkoutFragment: CheckoutFragment,
        accountRepository: AccountRepository,
        navigator: Navigator,
        resources: Resources,
        checkoutStateUtility: CheckoutPayments,
        stripeManager: StripeManager,
        coroutineScope: CoroutineScope,
        eventAnalytics: AnalyticsTracker,
        sharedPrefsRepository: TenantConfigStore,
        marianaSettings: SettingsHolder,
        mixpanelAPIWrapper: MixpanelTracker,
        googlePayEventRelay: GooglePayViewModel,
        classRepository: ClassRepository,
        reserveModalStateUtil: ReserveModalBuilder,
    ): CheckoutStateMachine {
        Logger.logTrace()

        // Based on the type of the BuyFlowType, create the appropriate CheckoutRepository.
        val (checkoutRepository, isAddon) = when (val buyFlowType = checkoutFragment.buyFlowType) {
            is BuyFlowType.AddOns -> {
                Logger.logEvent(message = { "BuyFlowType.AddOns" })
                // The add-on flow passes the reservation id and the flow's location id; swapping
                // them here would query the wrong records.
                AddonProductRepository(
                    customerApi = customerApi,
                    marianaApi = marianaApi,
                    reservationId = buyFlowType.reservationId,
                    locationId = buyFlowType.locationId
                ) to true // is Addon
            }

            is BuyFlowType.Products -> {
                Logger.logEvent(message = { "BuyFlowType.Products" })
                BuyProductRepository(
                    customerApi = customerApi,
                    marianaApi = marianaApi,
                    locationId = buyFlowType.locationId
                ) to false
            }
        }

        // The fragment itself is the state callback, so the state machine reports to the same
        // fragment instance that chose the flow type.
        return CheckoutStateMachine(
            lineItemEventRelay = lineItemEventRelay,
            accountBalanceEventRelay = accountBalanceEventRelay,
            oneTimePaymentEventRelay = oneTimePaymentEventRelay,
            dispatcher = dispatcher,
            stateCallBack = checkoutFragment,
            productRepository = checkoutRepository,
            accountRepository = accountRepository,
            navigator = navigator,
            resources = resources,
            checkoutStateUtility = checkoutStateUtility,
            stripeManager = stripeManager,
            coroutineScope = coroutineScope,
            eventAnalytics = eventAnalytics,
            addOnsEnabled = isAddon,
            sharedPrefsRepository = sharedPrefsRepository,
            marianaSettings = marianaSettings,
            mixpanelAPIWrapper = mixpanelAPIWrapper,
            googlePayEventRelay = googlePayEventRelay,
            classRepository = classRepository,
            reserveModalStateUtil = reserveModalStateUtil,
        )
    }
}
