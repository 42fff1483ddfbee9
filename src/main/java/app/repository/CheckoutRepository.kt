/*
 * Declares the checkout operations a caller can request. Each one returns a Flow of ApiState
 * wrapping a cart, product sections or a completion result.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.ProductSection
import kotlinx.coroutines.flow.Flow

interface CheckoutRepository {
    fun getCart(): Flow<ApiState<Cart>>
    /**
     * All three filters have defaults, so a call with no arguments passes an empty type and false
     * for both flags.
     */
    fun getSectionedProducts(
        type: String = "",
        isHidden: Boolean = false,
        hasPaymentMethod: Boolean = false
    ): Flow<ApiState<List<ProductSection>>>

    fun addToCart(productId: String, quantity: Int): Flow<ApiState<Cart>>
    /**
     * giftCardOptions is nullable, so a purchase can be requested without any options.
     */
    fun purchaseGiftCard(
        commandId: String,
        giftCardOptions: GiftCardOptions?,
        cardholderId: Int
    ): Flow<ApiState<Completion>>

    fun placeOrder(): Flow<ApiState<Completion>>
    fun applyCoupon(
        code: String
    ): Flow<ApiState<Completion>>
    fun submitPayment(paymentsForm: PaymentsForm): Flow<ApiState<Completion>>

}
