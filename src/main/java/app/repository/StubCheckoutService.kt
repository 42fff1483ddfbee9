/*
 * Stands in for the checkout repository: every operation calls the shared logger, then returns a
 * flow that completes without emitting anything.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.ProductSection
import app.tracing.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * No-op [CheckoutRepository] implementation: every call is logged and returns an empty flow.
 */
@Suppress("UNUSED_PARAMETER")
class StubCheckoutService : CheckoutRepository {
    /**
     * Runs once per construction, before any operation is called.
     */
    init {
        Logger.instance.logInit()
    }

    override fun applyCoupon(code: String): Flow<ApiState<Completion>> {
        Logger.instance.logCall()
        // A collector of flowOf() gets no ApiState at all, whether loading, success or error, so
        // calling first() on it throws instead of waiting.
        return flowOf()
    }

    override fun placeOrder(): Flow<ApiState<Completion>> {
        Logger.instance.logCall()
        return flowOf()
    }

    override fun purchaseGiftCard(
        productId: String,
        options: GiftCardOptions?,
        quantity: Int
    ): Flow<ApiState<Completion>> {
        // Arguments, even a null options or a zero quantity, change nothing, and the same empty
        // flow comes back.
        Logger.instance.logCall()
        return flowOf()
    }

    override fun addToCart(itemId: String, quantity: Int): Flow<ApiState<Cart>> {
        Logger.instance.logCall()
        return flowOf()
    }

    override fun getCart(): Flow<ApiState<Cart>> {
        Logger.instance.logCall()
        return flowOf()
    }

    override fun submitPayment(payments: PaymentsForm): Flow<ApiState<Completion>> {
        Logger.instance.logCall()
        return flowOf()
    }

    override fun getSectionedProducts(
        classTags: String,
        includePast: Boolean,
        includeFuture: Boolean
    ): Flow<ApiState<List<ProductSection>>> {
        Logger.instance.logCall()
        // Here too nothing is emitted, so callers see no section list, not even an empty one.
        return flowOf()
    }
}
