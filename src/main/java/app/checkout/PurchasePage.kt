package app.checkout

import android.os.Parcelable
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ClassTags
import com.caldano.gritty.repository.models.Product
import kotlinx.parcelize.Parcelize

/**
 * The page the buy flow opens at. Travels to BuyFlowActivity as the "buyFlowInitStateKey" extra,
 * where NavigationManager.showNotice shows the matching fragment. Whether it is settled (the
 * add-ons flow of an existing reservation) is the isSettled extension in CheckoutStates.kt.
 */
sealed class PurchasePage : Parcelable {

    @Parcelize
    data class BuyPage(
        val locationId: String,
        val singleStepBuyingBooking: Boolean = false,
        val classId: String = "",
        val reservationType: ReservationType = ReservationType.STANDARD,
        val forSelf: Boolean = true,
        val guestEmail: String = "",
        val spotId: String = "",
        val classTags: List<ClassTags> = arrayListOf()
    ) : PurchasePage()

    @Parcelize
    data class ProductPage(
        val buyFlowType: BuyFlowType,
        val product: Product,
        val isSinglePurchaseProduct: Boolean = false,
        val singleStepBuyingBooking: Boolean = false,
        val classId: String = "",
        val reservationType: ReservationType = ReservationType.STANDARD,
        val forSelf: Boolean = true,
        val guestEmail: String = "",
        val spotId: String = ""
    ) : PurchasePage()

    @Parcelize
    data class CheckoutPage(
        val buyFlowType: BuyFlowType,
        val singleStepBuyingBooking: Boolean = false,
        val classId: String = "",
        val reservationType: ReservationType = ReservationType.STANDARD,
        val forSelf: Boolean = true,
        val guestEmail: String = "",
        val spotId: String = ""
    ) : PurchasePage()

    @Parcelize
    data class AddOnsPage(
        val reservationId: String,
        val locationId: String
    ) : PurchasePage()
}
