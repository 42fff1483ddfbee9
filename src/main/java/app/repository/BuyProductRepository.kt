/*
 * Wraps checkout and product-listing calls on the injected ApiService in flows of ApiState, scoped
 * to the single locationId given at construction. Every method builds the same chain. The
 * service's flow is mapped to Success. Any exception from upstream or from the mapping becomes one
 * Error emission via catch. onStart places a Loading emission ahead of everything else. Cart calls
 * convert CartResponse via toCart, the product call converts each buy-page section via
 * toProductSection, and Completion results pass through unchanged.
 */
package app.repository

import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.api.models.DiscountCodeForm
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.api.models.ProductCartForm
import com.caldano.gritty.api.models.ProductsResponse
import com.caldano.gritty.api.models.UpdateLineItemForm
import com.caldano.gritty.api.models.toCart
import com.caldano.gritty.api.models.toProductSection
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.ProductSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * locationId is fixed per instance, so every request this repository sends targets that one
 * location; another location needs another instance.
 */
class BuyProductRepository(
    private val customerApi: ConfigApi,
    private val marianaApi: ApiService,
    private val locationId: String
) : CheckoutRepository {

    init {
        Logger.created()
    }

    override fun applyCoupon(code: String): Flow<ApiState<Completion>> {
        Logger.enter()
        return marianaApi.applyLocationDiscountCode(
            locationId,
            DiscountCodeForm(code = code)
        ).map<Completion, ApiState<Completion>> { completion: Completion ->
            Logger.verbose { "map: Completion=$completion" }
            // Each Completion the service flow emits becomes its own Success, so a flow emitting
            // several values yields several Successes after the single Loading.
            ApiState.Success(model = completion)
        }.catch { ex ->
            Logger.error(ex) { "emit(ApiState.Error(null, ex))" }
            // catch comes after map, so it also traps exceptions thrown while building the
            // Success; after emitting Error the flow completes, with no retry.
            emit(ApiState.Error(model = null, throwable = ex))
        }.onStart {
            Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
            // onStart is applied last, so Loading is emitted before the upstream request flow is
            // collected, and collectors see Loading first even when the call fails at once.
            emit(ApiState.Loading(model = null))
        }
    }

    override fun placeOrder(): Flow<ApiState<Completion>> {
        Logger.enter()
        // The order step here consists of the clearLocationDiscountCodes call for this location,
        // wrapped in the same Loading, Success and Error chain as applyCoupon.
        return marianaApi.clearLocationDiscountCodes(locationId)
            .map<Completion, ApiState<Completion>> { completion: Completion ->
                Logger.verbose { "map: Completion=$completion" }
                ApiState.Success(model = completion)
            }.catch { ex ->
                Logger.error(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(model = null, throwable = ex))
            }.onStart {
                Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(model = null))
            }
    }

    override fun purchaseGiftCard(
        productId: String,
        giftCard: GiftCardOptions?,
        quantity: Int
    ): Flow<ApiState<Completion>> {
        Logger.enter()
        return marianaApi.addLocationProductListing(
            locationId = locationId,
            productCartForm = ProductCartForm(productId, quantity = quantity, giftCardOptions = giftCard)
        ).map<Completion, ApiState<Completion>> { completion: Completion ->
            Logger.verbose { "map: Completion=$completion" }
            ApiState.Success(model = completion)
        }.catch { ex ->
            Logger.error(ex) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(model = null, throwable = ex))
        }
            .onStart {
                Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(model = null))
            }
    }

    override fun addToCart(itemId: String, quantity: Int): Flow<ApiState<Cart>> {
        Logger.enter()
        // The quantity reaches adjustLocationQuantity inside UpdateLineItemForm, and the result is
        // a converted Cart rather than a Completion, so callers receive the cart state returned by
        // the service.
        return marianaApi.adjustLocationQuantity(
            locationId = locationId,
            updateLineItemForm = UpdateLineItemForm(
                itemId = itemId,
                quantity = quantity
            )
        ).map<CartResponse, ApiState<Cart>> { cartResponse: CartResponse ->
            Logger.verbose { "map: CartResponse=$cartResponse" }
            ApiState.Success(cartResponse.toCart())
        }.catch { ex ->
            Logger.error(ex) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(model = null, throwable = ex))
        }.onStart {
            Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(model = null))
        }
    }

    override fun getCart(): Flow<ApiState<Cart>> {
        Logger.enter()
        return marianaApi.getLocationCart(
            locationId = locationId
        ).map<CartResponse, ApiState<Cart>> { cartResponse: CartResponse ->
            Logger.verbose { "map: CartResponse=$cartResponse" }
            ApiState.Success(cartResponse.toCart())
        }.catch { ex ->
            Logger.error(ex) { "emit(ApiState.Error(null, ex))" }
            // Cart errors carry a null model, so a consumer receives no cart from this flow on
            // failure.
            emit(ApiState.Error(model = null, throwable = ex))
        }.onStart {
            Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(model = null))
        }
    }

    override fun submitPayment(payments: PaymentsForm): Flow<ApiState<Completion>> {
        Logger.enter()
        // The PaymentsForm is forwarded unchanged, together with this location's id, to
        // checkoutLocationCart.
        return marianaApi.checkoutLocationCart(
            paymentsForm = payments, locationId = locationId
        ).map<Completion, ApiState<Completion>> { completion: Completion ->
            Logger.verbose { "map: Completion=$completion" }
            ApiState.Success(model = completion)
        }.catch { ex ->
            Logger.error(ex) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(model = null, throwable = ex))
        }.onStart {
            Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(model = null))
        }
    }

    override fun getSectionedProducts(
        classTags: String,
        includeHidden: Boolean,
        memberPricing: Boolean
    ): Flow<ApiState<List<ProductSection>>> {
        Logger.enter()
        // An empty classTags string is replaced by null, so an empty tag filter is passed as null
        // rather than as an empty string.
        val tags = classTags.ifEmpty { null }

        // true when hidden items are included, false for member pricing otherwise, null sends no filter
        val hidden = when {
            // Worked cases: includeHidden true gives true whatever memberPricing is; includeHidden
            // false with memberPricing false gives null; includeHidden false with memberPricing
            // true falls to else and gives false.
            !memberPricing || includeHidden -> {
                if (includeHidden) true else null
            }

            else -> false
        }

        // The computed flag is sent as the guest_usage argument.
        return marianaApi.getProducts(
            locationId = locationId, tags = tags, guest_usage = hidden
        ).map<ProductsResponse, ApiState<List<ProductSection>>> { productsResponse ->
            Logger.verbose { "map: ProductsResponse=$productsResponse" }
            // Sections keep the order of buyPageSections; an empty buyPageSections gives a Success
            // holding an empty list.
            val sections = productsResponse.buyPageSections.map {
                Logger.verbose { "map: sections=$it" }
                it.toProductSection()
            }
            ApiState.Success(model = sections)
        }.catch { ex ->
            Logger.error(ex) { "emit(ApiState.Error(emptyList(), ex))" }
            // Unlike the other methods, Error here carries an empty list instead of null, and
            // Loading does the same, so list consumers get a non-null model in both states.
            emit(ApiState.Error(model = emptyList(), throwable = ex))
        }.onStart {
            Logger.verbose { "onStart: emit(ApiState.Loading(emptyList()))" }
            emit(ApiState.Loading(model = emptyList()))
        }
    }
}
