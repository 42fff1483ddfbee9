/*
 * Declares the Retrofit endpoints that fetch the Android tracking-consent text and post a consent
 * record. The post answers with a Completion rather than a response model.
 */
package api.interceptor

import com.caldano.gritty.api.models.TrackingConsentForm
import com.caldano.gritty.api.models.TrackingConsentResponse
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TrackingConsentApi {

    @GET("tracking-consent-copy/android/")
    fun getTrackingConsentCopy(
    ): Flow<TrackingConsentResponse>

    @POST("tracking-consent-record/generate_logs")
    fun postTrackingConsentRecord(
        @Body form: TrackingConsentForm
    ): Flow<Completion>
}
