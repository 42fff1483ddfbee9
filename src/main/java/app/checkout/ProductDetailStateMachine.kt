/*
 * Turns variant choices and cart actions into UI effects for a product detail screen. Each
 * `VariantSelection` emitted by the injected flow source produces two effects on `stateCallback`:
 * a call-to-action button state, then a rebuilt component list. `submitAction` handles four kinds
 * of action: analytics tracking, add-to-cart, reset to an unselected state, and invalid-selection
 * errors. Add-to-cart reads and clears the shared gift card options flow, then combines a purchase
 * flow with a cart flow. While that combined flow runs, the merged API state is reported as
 * loading, success or error effects. Only the latest add-to-cart collection is kept alive in
 * `actionJob`.
 */
package app.checkout

import javax.inject.Inject
import android.content.res.Resources
import analytics.AnalyticsEvent
import api.interceptor.ApiStates
import app.components.GiftCardDetailComponent
import app.components.ProductDetailHeaderComponent
import app.components.SelectVariantComponent
import app.components.VariantQtyComponent
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.display.formatPrice
import app.display.isGiftCard
import app.spacers.Divider
import app.spacers.Padding
import app.adapter.Component
import app.repository.CheckoutRepository
import app.tabs.SettingsHolder
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.FlowSource
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ProductCartFormErrors
import com.caldano.gritty.api.models.getPrincipalMessage
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.Product
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale

/**
 * Keeps generic constructor types such as `MutableStateFlow<GiftCardOptions>` free of wildcard
 * variance in the JVM signature, so injection can match them on exact types.
 */
@JvmSuppressWildcards
class ProductDetailStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val stateCallback: OtherPaymentsListener,
    private val productDetailStateUtil: ProductSectionBuilder,
    private val giftCardOptionsStateFlow: MutableStateFlow<GiftCardOptions>,
    private val coroutineScope: CoroutineScope,
    private val themePersistence: ThemeStore,
    variantSelectionEventReceiver: FlowSource<VariantSelection>,
    val product: Product,
    val isAddon: Boolean,
    private val productRepository: CheckoutRepository,
    private val marianaSettings: SettingsHolder,
    private val mixpanelAPIWrapper: MixpanelTracker,
) {

    init {
        Logger.logInit()
        // Collection starts as soon as the instance is built and lives as long as
        // `coroutineScope`, so every later selection emission refreshes the button and components.
        variantSelectionEventReceiver.flow
            .onEach { variantSelection ->
                Logger.logMessage { "onEach: variantSelectionEventReceiver variantSelection=$variantSelection" }

                // The enriched selection from here, not the raw emission, feeds the button, the
                // quantity in the effect and `buildComponents`. That keeps all three consistent
                // for one emission.
                val variantSelectionsWithNotBlankSelections = productDetailStateUtil.withAvailableValues(product, variantSelection)

                // The second value of the pair is named `isLoading` here, but it is passed on as
                // the nullable `title` string that `buildComponents` gives to `formatPrice`.
                val (text, isLoading) = productDetailStateUtil.buildAddToCartButton(isAddon, product, variantSelectionsWithNotBlankSelections)
                val isGiftCard = product.isGiftCard()
                val buttonText = text
                val qty = variantSelectionsWithNotBlankSelections.qty
                val vSel = variantSelectionsWithNotBlankSelections
                val effect = CartEffect.CTAButtonState(buttonText, isLoading, isGiftCard, qty, vSel)
                // The button effect is sent before the component list, so the receiver sees the
                // CTA update first for each emission.
                stateCallback.handleEvent(effect)

                val title = isLoading
                val components = buildComponents(variantSelectionsWithNotBlankSelections, title)
                stateCallback.handleEvent(CartEffect.ComponentsUpdated(components))
            }
            .flowOn(dispatcher.getDefaultDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Holds only the add-to-cart collection; other actions run synchronously and never assign it.
     */
    private var actionJob: Job? = null

    /**
     * Appends components in a fixed order and returns a new list each call, so callers can replace
     * the previous list wholesale.
     */
    private fun buildComponents(
        variantSelectionsWithNotBlankSelections: VariantSelection,
        title: String?
    ) : List<Component> {
        Logger.logEnter()
        val components = mutableListOf<Component>()
        if (isAddon) {
            val componentStyle = R.style.Header3
            // Falls back to the generic details string when the product has no name.
            val titleText = product.name ?: resources.getString(R.string.product_details)

            val startingPadding = 16

            val topComponentLayoutParamsBuilder =
                InstructorItem(
                    "Addon Title",
                    titleText,
                    horizontalPaddingEnd = startingPadding,
                    backgroundColorId = BackgroundColorId.ImageSource(themePersistence.primaryColor),
                    textStyle = componentStyle,
                )
            components.add(topComponentLayoutParamsBuilder)
            val componentStyle2 = R.style.Subtitle1
            // A null result from `formatPrice` leaves the price row with empty text rather than
            // skipping the component.
            val textString2 = product.formatPrice(title) ?: ""

            val topPadding2 = 8

            val topComponentLayoutParamsBuilder2 =
                InstructorItem(
                    "Addon Price", textString2, topPadding2,
                    backgroundColorId = BackgroundColorId.ImageSource(themePersistence.primaryColor),
                    textStyle = componentStyle2,
                )
            components.add(topComponentLayoutParamsBuilder2)
            // Two 8-unit spacers follow the price: the first in the theme primary color closes the
            // colored header block, the second in white starts the white body.
            val padding = Padding("Addon Price Bottom Padding", 8, BackgroundColorId.ImageSource(themePersistence.primaryColor))
            components.add(padding)
            val padding2 = Padding("Addon Price Bottom Padding", 8, BackgroundColorId.ResourceColor(android.R.color.white))
            components.add(padding2)
            val componentStyle3 = R.style.Body2
            val textString3 = product.description ?: ""
            val startingPadding3 = 8

            val topComponentLayoutParamsBuilder3 =
                InstructorItem(
                    "Addon Description", textString3, startingPadding3,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = componentStyle3,
                )
            components.add(topComponentLayoutParamsBuilder3)
            // One selector per `variantSections` entry, in that map's iteration order. The key
            // becomes the label, and the options are narrowed against the current selection.
            for (entry in product.variantSections) {
                val selectionLabel = entry.key
                val contentDescription = entry.value
                val availableOptionValues = productDetailStateUtil.getAvailableOptionValues(product, entry.key, variantSelectionsWithNotBlankSelections)
                val selectVariantComponentBuilder = SelectVariantComponent(selectionLabel, variantSelectionsWithNotBlankSelections, contentDescription, availableOptionValues)
                components.add(selectVariantComponentBuilder)
            }
            val padding3 = Padding("Addon Price Bottom Padding", 16, BackgroundColorId.ResourceColor(android.R.color.white))
            components.add(padding3)
            val variantQtyComponent = VariantQtyComponent("Addon Qty Selector", variantSelectionsWithNotBlankSelections)
            components.add(variantQtyComponent)
        } else {
            val padding4 = Padding("Product Detail Page Top Padding", 16)
            components.add(padding4)
            val productDetailHeader = ProductDetailHeaderComponent("Product Detail Header Component Id", product)
            components.add(productDetailHeader)
            val padding5 = Padding("Product Detail Header Divider Top Padding", 16)
            components.add(padding5)
            // Gift cards get a spaced divider and the gift card form. All other products get the
            // usage, guest usage, expiration, commitment, credit quantity and description
            // sections, each of which may add zero or more components.
            if (product.isGiftCard()) {
                val padding6 = Padding("Gift Card Top Spacer", 4)
                components.add(padding6)
                val divider = Divider("Gift Card Divider")
                components.add(divider)
                val padding7 = Padding("Gift Card Bottom Spacer", 4)
                components.add(padding7)
                val giftCardDetailComponent = GiftCardDetailComponent()
                components.add(giftCardDetailComponent)
            } else {
                val usagesComponents = productDetailStateUtil.buildUsagesComponents(product)
                components.addAll(usagesComponents)
                val guestUsagesComponents = productDetailStateUtil.buildGuestUsagesComponents(product)
                components.addAll(guestUsagesComponents)
                val expirationComponents = productDetailStateUtil.buildExpirationComponents(product)
                components.addAll(expirationComponents)
                val commitmentComponents = productDetailStateUtil.buildCommitmentComponents(product)
                components.addAll(commitmentComponents)
                val creditQuantityComponents = productDetailStateUtil.buildCreditQuantityComponents(product)
                components.addAll(creditQuantityComponents)
                val descriptionComponents = productDetailStateUtil.buildDescriptionComponents(product)
                components.addAll(descriptionComponents)
            }
        }
        Logger.logMessage { "components=$components" }
        return components
    }

    fun resetGiftCardOptions(previousGiftCardOptions: GiftCardOptions) {
        Logger.logEnter()
        // Replaces the value with empty options only if it still equals `previousGiftCardOptions`.
        // If another writer changed it in between, that newer value is kept.
        giftCardOptionsStateFlow.compareAndSet(previousGiftCardOptions, GiftCardOptions("", "", ""))
    }

    fun submitAction(action: CartAction) {
        Logger.logEnter()
        if (action is CartAction.TrackAddToCart) {
            Logger.logMessage { "ProductDetailAction.TrackAddToCart" }
            // Sends the location, product name, cart ID and user ID with the add-to-cart event;
            // the three null slots are not filled for this event.
            mixpanelAPIWrapper.trackCheckout(
                action.locationName,
                product.name,
                action.cartId,
                null,
                null,
                marianaSettings.userSettings.userSettingsUserId,
                null,
                AnalyticsEvent.ANDROID_ADD_TO_CART,
            )
            // `Completed` is emitted right after the tracking call, with no wait on its result.
            stateCallback.handleEvent(CartEffect.Completed)
        } else if (action is CartAction.AddToCart) {
            Logger.logMessage { "ProductDetailAction.AddToCart" }

            // Cancelling first stops an earlier purchase/cart collection from emitting effects
            // that could interleave with this one.
            actionJob?.cancel()
            // The options are read before the reset, so validation below checks this copy. The
            // shared flow is cleared even when validation then fails, which means the user
            // re-enters the options after an error.
            val previousGiftCardOptions = giftCardOptionsStateFlow.value
            resetGiftCardOptions(previousGiftCardOptions)
            // Non-gift-card purchases send null options. Gift cards need a non-blank recipient
            // email, checked first, then a non-blank name. For example, with a blank email and a
            // blank name, only the email error is emitted, and no job starts.
            val giftCardOptions =  if (!action.isGiftCard) {
                null
            } else if (previousGiftCardOptions.recipientEmail.isBlank()) {
                val errorMessage = resources.getString(R.string.recipient_email_may_not_be_blank)
                stateCallback.handleEvent(CartEffect.Error(errorMessage))
                return
            } else if (previousGiftCardOptions.recipientName.isBlank()) {
                val errorMessage = resources.getString(R.string.recipient_name_may_not_be_blank)
                stateCallback.handleEvent(CartEffect.Error(errorMessage))
                return
            } else {
                previousGiftCardOptions
            }
            actionJob = productRepository.purchaseGiftCard(action.productId, giftCardOptions, action.quantity)
                .combine(productRepository.getCart()) { buyState, cartState ->
                    Logger.logMessage { "combine/transform: buyState=$buyState, cartState=$cartState" }
                    val mergedApiState = ApiStates.mergeApiStates(listOf(buyState, cartState))
                    // The branch follows the merged state only; `buyState` is not inspected on its
                    // own.
                    when (mergedApiState) {
                        is ApiState.Loading -> {
                            Logger.logMessage { "ApiState.Loading" }
                            stateCallback.handleEvent(CartEffect.Loading)
                        }
                        is ApiState.Success -> {
                            Logger.logMessage { "ApiState.Success" }
                            // The cart ID comes from the cart flow's model, falling back to
                            // "unknown" when it has no model or ID.
                            val soloProductCartId: String = cartState.model?.id ?: "unknown"
                            val effect = CartEffect.TrackAddToCart(soloProductCartId)
                            stateCallback.handleEvent(effect)
                        }
                        is ApiState.Error -> {
                            Logger.logMessage { "ApiState.Error" }
                            // Message choice: cart form errors use their principal message; other
                            // form errors use the first non-field error or the default message.
                            // Non-form throwables go through `ErrorStrings` with the same default.
                            val errorMessage = when (val throwable =mergedApiState.throwable) {
                                is FormException -> {
                                    when (val formErrors = throwable.formErrors) {
                                        is ProductCartFormErrors -> {
                                            Logger.logMessage { "ProductCartFormErrors" }
                                            val principalMessage = formErrors.getPrincipalMessage()
                                            principalMessage
                                        }
                                        else -> {
                                            Logger.logMessage { "ApiState Error else" }
                                            formErrors.non_field_errors?.first() ?: FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                                        }
                                    }
                                }
                                else -> {
                                    ErrorStrings.getExceptionMessage(mergedApiState.throwable, FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)
                                }
                            }
                            val effect = CartEffect.Error(errorMessage)
                            stateCallback.handleEvent(effect)
                        }
                    }
                }
                .flowOn(dispatcher.getIoDispatcher())
                .launchIn(coroutineScope)
        } else if (action is CartAction.Reset) {
            Logger.logMessage { "ProductDetailAction.Init" }
            // Every variant type starts out unselected.
            val defaultVariantSelection = VariantSelection(
                selectedOptionsMap = product.variantSections.keys.map {
                    Logger.logMessage { "map: String=$it" }
                    // For example, keys "size" and "color" give {size=null, color=null}.
                    it to null
                }.toMap()
            )

            val (text, isLoading) = productDetailStateUtil.buildAddToCartButton(isAddon, product, defaultVariantSelection)
            val buttonText1 = text
            val isGiftCard = product.isGiftCard()
            // Quantity is fixed at 1 here instead of being read from the selection.
            val qty1 = 1
            stateCallback.handleEvent(CartEffect.CTAButtonState(buttonText1, isLoading, isGiftCard, qty1, defaultVariantSelection))

            // Uses the same button-then-components order as the selection flow, so a reset looks
            // like an emission of the empty selection.
            val components = buildComponents(defaultVariantSelection, title = isLoading)
            stateCallback.handleEvent(CartEffect.ComponentsUpdated(components))
        } else if (action is CartAction.InvalidSelection) {
            Logger.logMessage { "FIXME: ProductDetailAction.InvalidSelection" }
            // Only the first unselected entry, in the selection map's order, is reported. If every
            // entry has a value, no effect is emitted.
            val nullVariantSelections = action.variantSelection.selectedOptionsMap.entries.firstOrNull { it.value == null }
            if (nullVariantSelections != null) {
                // Only the first character is title-cased with the default locale, so "size"
                // becomes "Size" in the "please choose" template.
                val capitalized = nullVariantSelections.key.replaceFirstChar {
                    it.titlecase(
                        Locale.getDefault()
                    )
                }
                val errorMessage = resources.getString(R.string.template_please_choose_a, capitalized)
                stateCallback.handleEvent(CartEffect.Error(errorMessage))
            }
        }
    }

}
