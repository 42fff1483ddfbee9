/*
 * Declares the Retrofit endpoints for tenant configuration, theme, regions, locations, app version
 * metadata and account creation. Paths are relative to the Retrofit base URL. Each method returns
 * a Flow rather than a Call, so the Retrofit instance needs a call adapter that produces Flow for
 * these signatures to build.
 */
package api.interceptor

import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.EphemeralToken
import com.caldano.gritty.api.models.LocationResponse
import com.caldano.gritty.api.models.MandatoryAppVersionResultsResponse
import com.caldano.gritty.api.models.ProductsResponse
import com.caldano.gritty.api.models.RegionsResponse
import com.caldano.gritty.api.models.TenantConfigResponse
import com.caldano.gritty.api.models.ThemeResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigApi {

    @GET("config")
    fun getTenantConfig(
    ): Flow<TenantConfigResponse>

    @GET("locations/{locationId}/add_ons_buy_page")
    fun getAddOnsBuyPage(
        @Path("locationId") locationId: String?
    ): Flow<ProductsResponse>

    /**
     * The page size defaults to 500, so one request fetches up to that many regions unless a
     * caller passes another value.
     */
    @GET("regions")
    fun fetchRegions(
        @Query("page_size") pageSize: Int = 500,
    ): Flow<RegionsResponse>


    @POST("me/account")
    fun createAccount(@Body form: CreateAccountForm): Flow<EphemeralToken>

    @GET("theme")
    fun getTheme(): Flow<ThemeResponse>

    @GET("app_version_metadatas")
    fun getAppVersions(): Flow<MandatoryAppVersionResultsResponse>

    @GET("locations/{locationId}")
    fun getLocation(@Path("locationId") locationCode: String?): Flow<LocationResponse>
}
