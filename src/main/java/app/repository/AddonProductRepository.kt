/*
 * Exposes the checkout steps for one reservation as flows of ApiState. Each method makes one call
 * on an API client, wraps the response in ApiState.Success and passes it through toApiState. Any
 * exception from the call or the mapping is turned into an Error state, and every stream begins
 * with a Loading state. reservationId and locationId are fixed when the repository is built, and
 * the class keeps no mutable state.
 */
package app.repository

import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.display.toApiState
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.DiscountCodeForm
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.api.models.ProductCartForm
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
 * customerApi is used only for the buy page and marianaApi for every reservation call;
 * reservationId goes to each marianaApi call, and locationId goes only to getAddOnsBuyPage.
 */
class AddonProductRepository constructor(
    private val customerApi: ConfigApi,
    private val marianaApi: ApiService,
    private val reservationId: String,
    private val locationId: String

) : CheckoutRepository {
    init {
        Logger.instance.logInit()
    }

    /**
     * onStart is the outermost step, so collectors see Loading(null) first, then Success or
     * Error(null, ex). catch sits after map, so it reports a failed request and a failed mapping
     * the same way.
     */
    override fun applyCoupon(code: String): Flow<ApiState<Completion>> {
        Logger.instance.logCall()
        return marianaApi.applyReservationDiscountCode(
            reservationId = reservationId,
            DiscountCodeForm(code = code),
        ).map {
            Logger.instance.logInfo { "map: Completion=${it}" }
            ApiState.Success(it).toApiState()
        }.catch {
            Logger.instance.logError(it) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(null, it))
        }.onStart {
            Logger.instance.logInfo { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Calls clearReservationDiscountCodes for this reservation with no other input; the Completion
     * emitted is whatever that call returns.
     */
    override fun placeOrder(): Flow<ApiState<Completion>> {
        Logger.instance.logCall()
        return marianaApi.clearReservationDiscountCodes(
            reservationId = reservationId
        ).map {
            Logger.instance.logInfo { "map: Completion=${it}" }
            ApiState.Success(it).toApiState()
        }.catch {
            Logger.instance.logError(it) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(null, it))
        }.onStart {
            Logger.instance.logInfo { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Sends productId, quantity and goptions in one ProductCartForm. goptions may be null and is
     * passed on as it is, and quantity is not checked here.
     */
    override fun purchaseGiftCard(
        productId: String,
        goptions: GiftCardOptions?,
        quantity: Int
    ): Flow<ApiState<Completion>> {
        Logger.instance.logCall()
        return marianaApi.addReservationProductListing(
            ProductCartForm(
                productId = productId,
                quantity = quantity,
                giftCardOptions = goptions
            ),
            reservationId
        ).map {
            Logger.instance.logInfo { "map: Completion=${it}" }
            ApiState.Success(it).toApiState()
        }.catch {
            Logger.instance.logError(it) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(null, it))
        }.onStart {
            Logger.instance.logInfo { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Sends itemId and qty to adjustReservationQuantity in an UpdateLineItemForm. The response
     * goes through toCart inside map, so a conversion failure also becomes Error(null, ex).
     */
    override fun addToCart(itemId: String, qty: Int): Flow<ApiState<Cart>> {
        Logger.instance.logCall()
        return marianaApi.adjustReservationQuantity(
            reservationId,
            UpdateLineItemForm(
                itemId = itemId,
                quantity = qty
            )
        ).map {
            Logger.instance.logInfo { "map: CartResponse=${it}" }
            ApiState.Success(it.toCart()).toApiState()
        }.catch {
            Logger.instance.logError(it) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(null, it))
        }.onStart {
            Logger.instance.logInfo { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Makes the same toCart conversion as addToCart, but it only reads the cart and changes
     * nothing.
     */
    override fun getCart(): Flow<ApiState<Cart>> {
        Logger.instance.logCall()
        return marianaApi.getReservationCart(
            reservationId = reservationId
        ).map {
            Logger.instance.logInfo { "map: CartResponse=${it}" }
            ApiState.Success(it.toCart()).toApiState()
        }.catch {
            Logger.instance.logError(it) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(null, it))
        }.onStart {
            Logger.instance.logInfo { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Forwards the payments form unchanged, together with this reservation's id.
     */
    override fun submitPayment(payments: PaymentsForm): Flow<ApiState<Completion>> {
        Logger.instance.logCall()
        return marianaApi.checkoutReservationCart(
            paymentsForm = payments, reservationId = reservationId
        ).map {
            Logger.instance.logInfo { "map: Completion=${it}" }
            ApiState.Success(it).toApiState()
        }.catch {
            Logger.instance.logError(it) { "emit(ApiState.Error(null, ex))" }
            emit(ApiState.Error(null, it))
        }.onStart {
            Logger.instance.logInfo { "onStart: emit(ApiState.Loading(null))" }
            emit(ApiState.Loading(null))
        }
    }

    /**
     * Loading and Error carry emptyList() here instead of null, so a collector always has a list
     * to show.
     */
    override fun getSectionedProducts(
        classTags: String,
        productsFlag: Boolean,
        filterSpots: Boolean,
    ): Flow<ApiState<List<ProductSection>>> {
        Logger.instance.logCall()
        return customerApi.getAddOnsBuyPage(locationId = locationId).map { so ->
            Logger.instance.logInfo { "map: ProductsResponse=${so}" }
            // Keeps the order of buyPageSections; an empty page gives Success(emptyList()).
            val sec = so.buyPageSections.map { s ->
                Logger.instance.logInfo { "map: sections=${s}" }
                s.toProductSection()
            }
            ApiState.Success(sec).toApiState()
        }.catch {
            Logger.instance.logError(it) { "emit(ApiState.Error(emptyList(), ex))" }
            // A failure on any single section during conversion drops the whole list, leaving only
            // this empty Error.
            emit(ApiState.Error(emptyList(), it))
        }.onStart {
            Logger.instance.logInfo { "onStart: emit(ApiState.Loading(emptyList()))" }
            emit(ApiState.Loading(emptyList()))
        }
    }


}
