/*
 * Declares two Retrofit POST endpoints for home screen content, returned as Flows. One takes a
 * typed body and the other a string map, which the configured converter serializes.
 */
package api.interceptor

import com.caldano.gritty.api.models.AdvertisementResponse
import com.caldano.gritty.api.models.GamificationBody
import com.caldano.gritty.api.models.GamificationResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface HomescreenApi {

    @POST("mobile_homescreen_content")
    fun postHomescreenContent(
        @Body body: GamificationBody
    ): Flow<GamificationResponse>

    @POST("mobile_dashboard_ads/")
    fun postDashboardAds(
        @Body body: HashMap<String, String>
    ): Flow<AdvertisementResponse>

}
