/*
 * Builds a ProductDetailStateMachine by handing twelve dependencies, the ProductDetailFragment
 * among them, to ProductDetailProvider.provideProductDetailPresenter. The constructor stores the
 * module and twelve Providers without calling any of them; get() resolves all twelve in
 * declaration order on every call and passes them to the static provideGiftCardViewModel, which
 * invokes the module and rejects a null result with a NullPointerException. Because nothing is
 * cached, repeated get() calls invoke the module repeatedly.
 */
package app.di2;

import android.content.res.Resources;

import api.interceptor.ApiService;
import api.interceptor.ConfigApi;
import app.checkout.ProductDetailFragment;
import app.checkout.ProductDetailStateMachine;
import app.checkout.ProductSectionBuilder;
import app.checkout.VariantSelectionEventRelay;
import app.core.DispatcherProvider;
import app.core.MixpanelTracker;
import app.tabs.SettingsHolder;
import app.tabs.ThemeStore;

import com.caldano.gritty.repository.models.GiftCardOptions;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class GiftCardViewModelFactory implements Factory<ProductDetailStateMachine> {
    private final ProductDetailProvider module;

    /**
     * ConfigApi and ApiService are resolved separately and passed to the module as two distinct
     * arguments.
     */
    private final Provider<ConfigApi> configApiProvider;

    private final Provider<ApiService> apiServiceProvider;

    /**
     * The fragment itself is an input, so the state machine is tied to whichever
     * ProductDetailFragment the graph binds.
     */
    private final Provider<ProductDetailFragment> productDetailFragmentProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<ProductSectionBuilder> productSectionBuilderProvider;

    /**
     * The full generic type MutableStateFlow<GiftCardOptions> is the binding key, so a plain
     * GiftCardOptions or a read-only StateFlow binding would not satisfy this Provider.
     */
    private final Provider<MutableStateFlow<GiftCardOptions>> giftCardOptionsFlowProvider;

    private final Provider<VariantSelectionEventRelay> variantSelectionEventRelayProvider;

    /**
     * Passed through untouched; this factory neither creates nor cancels the scope.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<ThemeStore> themeStoreProvider;

    private final Provider<SettingsHolder> settingsHolderProvider;

    /**
     * Last argument; resolved after every other Provider in get().
     */
    private final Provider<MixpanelTracker> mixpanelTrackerProvider;

    public GiftCardViewModelFactory(ProductDetailProvider module,
            Provider<ConfigApi> configApiProvider, Provider<ApiService> apiServiceProvider,
            Provider<ProductDetailFragment> productDetailFragmentProvider,
            Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
            Provider<ProductSectionBuilder> productSectionBuilderProvider,
            Provider<MutableStateFlow<GiftCardOptions>> giftCardOptionsFlowProvider,
            Provider<VariantSelectionEventRelay> variantSelectionEventRelayProvider,
            Provider<CoroutineScope> coroutineScopeProvider, Provider<ThemeStore> themeStoreProvider,
            Provider<SettingsHolder> settingsHolderProvider,
            Provider<MixpanelTracker> mixpanelTrackerProvider) {
        // Fields are final and assigned once, so one factory instance can serve many get() calls.
        this.module=module;
        this.configApiProvider=configApiProvider;
        this.apiServiceProvider=apiServiceProvider;
        this.productDetailFragmentProvider=productDetailFragmentProvider;
        this.dispatcherProvider=dispatcherProvider;
        this.resourcesProvider=resourcesProvider;
        this.productSectionBuilderProvider=productSectionBuilderProvider;
        this.giftCardOptionsFlowProvider=giftCardOptionsFlowProvider;
        this.variantSelectionEventRelayProvider=variantSelectionEventRelayProvider;
        this.coroutineScopeProvider=coroutineScopeProvider;
        this.themeStoreProvider=themeStoreProvider;
        this.settingsHolderProvider=settingsHolderProvider;
        this.mixpanelTrackerProvider=mixpanelTrackerProvider;
    }

    @Override
    public ProductDetailStateMachine get() {
        // Arguments are evaluated left to right, so the Providers run in this order; for example,
        // a failing themeStoreProvider stops settingsHolderProvider and mixpanelTrackerProvider
        // from ever being called, and the module is not reached.
        return provideGiftCardViewModel(module, configApiProvider.get(), apiServiceProvider.get(), productDetailFragmentProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), productSectionBuilderProvider.get(), giftCardOptionsFlowProvider.get(), variantSelectionEventRelayProvider.get(), coroutineScopeProvider.get(), themeStoreProvider.get(), settingsHolderProvider.get(), mixpanelTrackerProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the module and twelve Providers in the same
     * order.
     */
    public static GiftCardViewModelFactory create(ProductDetailProvider module,
            Provider<ConfigApi> configApiProvider, Provider<ApiService> apiServiceProvider,
            Provider<ProductDetailFragment> productDetailFragmentProvider,
            Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
            Provider<ProductSectionBuilder> productSectionBuilderProvider,
            Provider<MutableStateFlow<GiftCardOptions>> giftCardOptionsFlowProvider,
            Provider<VariantSelectionEventRelay> variantSelectionEventRelayProvider,
            Provider<CoroutineScope> coroutineScopeProvider, Provider<ThemeStore> themeStoreProvider,
            Provider<SettingsHolder> settingsHolderProvider,
            Provider<MixpanelTracker> mixpanelTrackerProvider) {
        return new GiftCardViewModelFactory(module, configApiProvider, apiServiceProvider, productDetailFragmentProvider, dispatcherProvider, resourcesProvider, productSectionBuilderProvider, giftCardOptionsFlowProvider, variantSelectionEventRelayProvider, coroutineScopeProvider, themeStoreProvider, settingsHolderProvider, mixpanelTrackerProvider);
    }

    /**
     * Usable directly when all twelve values are already in hand, skipping Provider lookups
     * entirely.
     */
    public static ProductDetailStateMachine provideGiftCardViewModel(ProductDetailProvider instance,
            ConfigApi configApi, ApiService apiService,
            ProductDetailFragment productDetailFragment, DispatcherProvider dispatcherProvider,
            Resources resources, ProductSectionBuilder productSectionBuilder,
            MutableStateFlow<GiftCardOptions> giftCardOptionsFlow,
            VariantSelectionEventRelay variantSelectionEventRelay, CoroutineScope coroutineScope,
            ThemeStore themeStore, SettingsHolder settingsHolder, MixpanelTracker mixpanelTracker) {
        // Values pass to the module unchanged and in parameter order; a null state machine from it
        // raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideProductDetailPresenter(configApi, apiService, productDetailFragment, dispatcherProvider, resources, productSectionBuilder, giftCardOptionsFlow, variantSelectionEventRelay, coroutineScope, themeStore, settingsHolder, mixpanelTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
