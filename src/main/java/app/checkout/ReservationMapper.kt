/*
 * Builds the CheckoutRepository for one location by wrapping the two given API clients in a
 * BuyProductRepository; holds no state, so each call constructs a new repository.
 */
package app.checkout

import javax.inject.Inject
import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.repository.BuyProductRepository
import app.repository.CheckoutRepository
import app.tracing.Logger

class ReservationMapper @Inject constructor() {

    fun createPaymentRepository(
        locationId: String,
        customerApi: ConfigApi,
        marianaApi: ApiService
    ): CheckoutRepository {
        Logger.entered()

        return BuyProductRepository(
            customerApi = customerApi,
            marianaApi = marianaApi,
            locationId = locationId
        )
    }


}
