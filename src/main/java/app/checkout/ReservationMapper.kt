package app.checkout

import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.repository.BuyProductRepository
import app.repository.CheckoutRepository
import app.tracing.Logger

class ReservationMapper {

    /**
     * Builds the checkout repository for one location. locationId is passed on as siteUuid.
     */
    fun createPaymentRepository(
        locationId: String,
        customerApi: ConfigApi,
        marianaApi: ApiService
    ): CheckoutRepository {
        Logger.entered()

        return BuyProductRepository(
            customerApi = customerApi,
            marianaApi = marianaApi,
            siteUuid = locationId
        )
    }


}
