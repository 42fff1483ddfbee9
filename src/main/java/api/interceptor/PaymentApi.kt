/*
 * Declares three payment POST calls that each send a form as the JSON body to a relative path.
 * Status lookup is a suspend function returning the response directly, while setup intent and
 * payment intent creation return Flows.
 */
package api.interceptor

import com.caldano.gritty.api.models.PaymentIntentForm
import com.caldano.gritty.api.models.PaymentIntentResponse
import com.caldano.gritty.api.models.PaymentStatusBody
import com.caldano.gritty.api.models.PaymentStatusResponse
import com.caldano.gritty.api.models.SetupIntentForm
import com.caldano.gritty.api.models.SetupIntentResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {

    @POST("payment_status")
    suspend fun getPaymentStatus(@Body paymentStatusBody: PaymentStatusBody): PaymentStatusResponse

    @POST("setup_intent")
    fun createSetupIntent(@Body setupIntentForm: SetupIntentForm): Flow<SetupIntentResponse>

    @POST("payment_intent")
    fun createPaymentIntent(@Body paymentIntentForm: PaymentIntentForm): Flow<PaymentIntentResponse>
}
