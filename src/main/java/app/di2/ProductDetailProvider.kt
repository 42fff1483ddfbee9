/*
 * Dagger module for the product detail screen. It reads the buy flow type from the fragment's init
 * state and picks either an addon or a plain product repository from it. It then builds
 * ProductDetailStateMachine with the fragment as its view and product source, along with shared
 * flows, theme, settings and Mixpanel tracking. The screen's viewed event is fixed to
 * BUY_PRODUCT_DETAILS_VIEWED.
 */
package app.di2

import dagger.Module
import dagger.Provides
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.checkout.BuyFlowType
import app.checkout.ProductDetailFragment
import app.checkout.ProductDetailStateMachine
import app.checkout.ProductSectionBuilder
import app.checkout.VariantSelectionEventRelay
import app.core.DispatcherProvider
import app.core.MixpanelTracker
import app.repository.AddonProductRepository
import app.repository.BuyProductRepository
import app.tabs.SettingsHolder
import app.tabs.ThemeStore
import app.tracing.Logger
import analytics.ViewedScreen
import api.interceptor.ConfigApi
import api.interceptor.ApiService
import com.caldano.gritty.repository.models.GiftCardOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

@Module
@JvmSuppressWildcards
class ProductDetailProvider {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideFragment(productDetailFragment: ProductDetailFragment): Fragment {
        Logger.logTrace()
        return productDetailFragment
    }

    @Provides
    fun provideProductDetailPresenter(
        customerApi: ConfigApi,
        marianaApi: ApiService,
        productDetailFragment: ProductDetailFragment,
        dispatcher: DispatcherProvider,
        resources: Resources,
        productDetailStateUtil: ProductSectionBuilder,
        giftCardOptionsStateFlow: MutableStateFlow<GiftCardOptions>,
        variantSelectionEventRelay: VariantSelectionEventRelay,
        coroutineScope: CoroutineScope,
        themePersistence: ThemeStore,
        marianaSettings: SettingsHolder,
        mixpanelAPIWrapper: MixpanelTracker
    ): ProductDetailStateMachine {
        Logger.logTrace()
        // The fragment's buyFlowInitState and product are read while the graph is built, so both
        // must already be readable when injection runs.
        val buyFlowType = productDetailFragment.buyFlowInitState.buyFlowType
        // Addon flows need both the reservation id and the location id; plain products need only the
        // location id. The Boolean marks the addon case for the state machine.
        val (repository, isAddon) = when (buyFlowType) {
            is BuyFlowType.AddOns -> AddonProductRepository(customerApi, marianaApi, buyFlowType.reservationId, buyFlowType.locationId) to true
            is BuyFlowType.Products -> BuyProductRepository(customerApi, marianaApi, buyFlowType.locationId) to false
        }
        // The when above is an expression with no else branch, so BuyFlowType must be a sealed
        // type. Adding a subtype stops this module compiling until that case is handled.
        return ProductDetailStateMachine(
            dispatcher,
            resources,
            productDetailFragment,
            productDetailStateUtil,
            giftCardOptionsStateFlow,
            coroutineScope,
            themePersistence,
            variantSelectionEventRelay,
            productDetailFragment.product,
            isAddon,
            repository,
            marianaSettings,
            mixpanelAPIWrapper
        )
    }

    /**
     * This value is the screen-viewed event injected for the product detail screen.
     */
    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.logTrace()
        return ViewedScreen.BUY_PRODUCT_DETAILS_VIEWED
    }
}
