/*
 * Declares Retrofit endpoints for listing and signing purchase agreements. Pending signatures can
 * be fetched per product or per cart, signature records are queried by transaction, and signing
 * goes through multipart posts. The listing calls send a no-cache header and default to the first
 * page of up to 100 entries.
 */
package api.interceptor

import com.caldano.gritty.api.models.AgreementResponse
import com.caldano.gritty.api.models.AgreementSignatureResponse
import com.caldano.gritty.api.models.AsyncAgreementSignatureResponse
import com.caldano.gritty.api.models.ListAsyncAgreementResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

// Retrofit refuses the wildcard Kotlin would give the part maps' RequestBody.
@JvmSuppressWildcards
interface PurchaseAgreementApi {

    /**
     * Shares its endpoint with fetchAgreements, but filters by product instead of by cart.
     */
    @GET("pending_purchase_agreement_signatures")
    @Headers("Cache-Control: no-cache")
    fun fetchAgreementsForProduct(
        @Query("customer_id") customerId: Int,
        @Query("product_id") productId: Int,
        @Query("page") pageNum: Int = 1,
        @Query("page_size") pageSize: Int = 100
    ): Flow<AgreementResponse>

    /**
     * Retrofit leaves nullable query values such as basket_line and product_id out of the URL when
     * they are null, while is_signed is always sent.
     */
    @GET("purchase_agreement_signatures")
    @Headers("Cache-Control: no-cache")
    fun fetchAsyncPurchaseAgreements(
        @Query("transaction_id") transactionId: String,
        @Query("basket_line") basket_line: String?,
        @Query("user_id") user_id: String,
        @Query("product_id") product_id: String?,
        @Query("is_signed") is_signed: Boolean,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 100
    ): Flow<ListAsyncAgreementResponse>

    /**
     * Each map entry becomes one multipart part named by its key, with the RequestBody supplying
     * the content and media type.
     */
    @Multipart
    @POST("purchase_agreements/{agreement_id}/sign")
    fun signPurchaseAgreement(
        @Path("agreement_id") id: String,
        @PartMap body: Map<String, RequestBody>
    ): Flow<AgreementSignatureResponse>

    @Multipart
    @POST("purchase_agreement_signatures/{purchase_agreement_signature_id}/sign")
    fun signAsyncPurchaseAgreement(
        @Path("purchase_agreement_signature_id") id: String,
        @PartMap body: Map<String, RequestBody>
    ): Flow<AsyncAgreementSignatureResponse>

    @GET("pending_purchase_agreement_signatures")
    @Headers("Cache-Control: no-cache")
    fun fetchAgreements(
        @Query("customer_id") customerId: Int,
        @Query("cart_id") cartId: Int,
        @Query("is_for_studio_cart") isForStudioCart: Boolean = false,
        @Query("page") pageNum: Int = 1,
        @Query("page_size") pageSize: Int = 100
    ): Flow<AgreementResponse>
}
