/*
 * Turns calls on the purchase agreement API into flows of ApiState: paged agreement reads, plus
 * signing calls sent as multipart parts built from an image path on disk. Each public method logs
 * its arguments and calls one API flow. It maps each response through a model converter, turns an
 * upstream exception into one Error emission, and puts a Loading emission first. getAgreements and
 * getAgreementsForProduct write the page count into the shared totalPages field as each response
 * is mapped, so it is only current after collection. The two signing methods build their part maps
 * when called, before the flow is returned, while the image bytes are read later when the request
 * is written.
 */
package app.repository

import api.interceptor.PurchaseAgreementApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAgreementSignatures
import com.caldano.gritty.api.models.toAgreements
import com.caldano.gritty.api.models.toAsyncAgreement
import com.caldano.gritty.api.models.toAsyncAgreements
import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.repository.models.AgreementSignature
import com.caldano.gritty.repository.models.AgreementSignatureBody
import com.caldano.gritty.repository.models.AsyncAgreement
import com.caldano.gritty.repository.models.AsyncAgreementSignatureBody
import app.display.toApiState
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.tracing.Logger
import javax.inject.Inject

// Wraps the purchase agreement API calls into flows that emit loading, success and error states.
class AgreementRepository @Inject constructor(private val api: PurchaseAgreementApi) {

    /**
     * Page count from the latest response mapped by getAgreements or getAgreementsForProduct; it
     * starts at 0 and each emission overwrites it rather than adding to it.
     */
    var totalPages: Int = 0

    init {
        Logger.create()
    }

    /**
     * Builds the synchronous signature fields: the image at signatureImageFile goes out with media
     * type "image", and the requirement id, timestamp and user id go out as text/plain parts.
     */
    private fun createSignatureParts(body: AgreementSignatureBody): Map<String, RequestBody> {
        Logger.enter()
        val signatureBody = body.signatureImageFile

        val imageFile = File(signatureBody)
        val imageRequestBody: RequestBody =
            imageFile.asRequestBody("image".toMediaTypeOrNull())

        val fieldMap = HashMap<String, RequestBody>()
        // A value of "0" here means no cart line, so the field is omitted; for example cartLineId
        // "0" with productId "12" sends product_id but no cart_line_id. product_id follows the
        // same rule.
        if (body.cartLineId != "0") {
            fieldMap["cart_line_id"] = textPart(body.cartLineId)
        }
        if (body.productId != "0") {
            fieldMap["product_id"] = textPart(body.productId)
        }

        // Always sent, unlike the two optional id fields above.
        fieldMap["purchase_agreement_requirement_id"] = textPart(body.purchaseAgreementRequirementId)
        // The file name is smuggled into the part name so the multipart header carries a filename
        fieldMap["signature_image_file\"; filename=\"" + imageFile.name] = imageRequestBody
        fieldMap["timestamp"] = textPart(body.timestamp)
        fieldMap["user_id"] = textPart(body.userId)
        return fieldMap
    }

    /**
     * Only the image part goes into this map, using the same filename-in-name trick as the
     * synchronous version.
     */
    private fun createAsyncSignatureParts(body: AsyncAgreementSignatureBody): Map<String, RequestBody> {
        Logger.enter()

        val signatureBody = body.signatureImageFile

        val imageFile = File(signatureBody)
        val imageRequestBody: RequestBody =
            imageFile.asRequestBody("image".toMediaTypeOrNull())

        val fieldMap = HashMap<String, RequestBody>()
        fieldMap["signature_image_file\"; filename=\"" + imageFile.name] = imageRequestBody

        return fieldMap
    }

    /**
     * Wraps a raw string as a text/plain part, so ids are sent as plain text fields rather than
     * JSON.
     */
    private fun textPart(s1: String): RequestBody {
        Logger.enter()
        return s1.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    fun getAgreements(
        page: Int,
        customerId: Int,
        cartId: Int,
        productId: Int
    ): Flow<ApiState<List<Agreement>>> {
        Logger.enter { "page=$page, customerId=$customerId, cartId=$cartId, productId=$productId" }

        // A cartId of 0 selects the product endpoint, the same call getAgreementsForProduct makes.
        // Any other cartId queries by cart, and productId is then not passed at all.
        return if (cartId == 0) {
            api.fetchAgreementsForProduct(customerId, productId, page)
        } else {
            api.fetchAgreements(customerId, cartId, pageNum = page)
        }.map {
            // Set on every mapped response, so after a collection totalPages holds the value from
            // the last page fetched.
            totalPages = it.paginationMeta.meta.pages
            Logger.verbose { "map: AgreementsResponse=$it, totalPages=$totalPages" }

            ApiState.Success(it.toAgreements()).toApiState()
        }
            .catch {
                Logger.error(it) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, it))
            }
            .onStart {
                Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    fun getAgreementsForProduct(
        page: Int,
        customerId: Int,
        productId: Int
    ): Flow<ApiState<List<Agreement>>> {
        Logger.enter { "page=$page, customerId=$customerId, productId=$productId" }
        return api.fetchAgreementsForProduct(customerId, productId, page).map {
            totalPages = it.paginationMeta.meta.pages
            Logger.verbose { "map: AgreementsResponse=$it, totalPages=$totalPages" }

            ApiState.Success(it.toAgreements()).toApiState()
        }
            .catch {
                Logger.error(it) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, it))
            }
            .onStart {
                Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    fun getAsyncPurchaseAgreements(
        transactionId: String,
        basketLine: String? = null,
        userId: String,
        productId: String?,
        isSigned: Boolean = false,
        page: Int
    ):
            Flow<ApiState<List<AsyncAgreement>>> {
        Logger.enter {
            "transactionId=$transactionId, basketLine=$basketLine, userId=$userId, productId=$productId" +
                    ", isSigned=$isSigned, page=$page"
        }

        // Arguments pass straight through in this order; basketLine and productId may be null.
        return api.fetchAsyncPurchaseAgreements(
            transactionId,
            basketLine,
            userId,
            productId,
            isSigned,
            page
        )
            .map {
                // totalPages is only logged here and keeps whatever value an earlier paged call
                // left.
                Logger.verbose { "map: AsyncAgreementResponse=$it, totalPages=$totalPages" }

                ApiState.Success(it.toAsyncAgreements()).toApiState()
            }
            .catch {
                Logger.error(it) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, it))
            }
            .onStart {
                Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    fun signAgreement(
        agreementId: String,
        signingBody: AgreementSignatureBody
    ): Flow<ApiState<List<AgreementSignature>>> {
        Logger.enter { "agreementId=$agreementId, signingBody=$signingBody" }
        // The parts are built before the flow exists, so an exception from createSignatureParts is
        // thrown by this call rather than turned into an Error state.
        val parts: Map<String, RequestBody> = createSignatureParts(signingBody)

        return api.signPurchaseAgreement(agreementId, parts).map {
            Logger.verbose { "map: AgreementsSignatureResponse=$it" }
            ApiState.Success(it.toAgreementSignatures()).toApiState()
        }
            .catch {
                Logger.error(it) { "emit(ApiState.Error(null, ex))" }
                // Unlike the other methods, Error and Loading here carry an empty list instead of
                // null.
                emit(ApiState.Error(emptyList(), it))
            }
            .onStart {
                Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(emptyList()))
            }
    }

    fun signAsyncAgreement(
        purchaseAgreementSignatureId: String,
        signingBody: AsyncAgreementSignatureBody
    ): Flow<ApiState<AsyncAgreement>> {
        Logger.enter { "purchaseAgreementSignatureId=$purchaseAgreementSignatureId, signingBody=$signingBody" }

        // Built eagerly, so a failure here also escapes the flow's catch.
        val parts: Map<String, RequestBody> = createAsyncSignatureParts(signingBody)

        return api.signAsyncPurchaseAgreement(
            purchaseAgreementSignatureId,
            parts
        )
            .map {
                Logger.verbose { "map: AgreementSignatureResponse=$it" }

                // Emits a single AsyncAgreement rather than a list.
                ApiState.Success(it.toAsyncAgreement()).toApiState()
            }
            .catch {
                Logger.error(it) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, it))
            }
            .onStart {
                Logger.verbose { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }
}
