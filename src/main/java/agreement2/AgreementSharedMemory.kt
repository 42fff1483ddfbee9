/*
 * Gives access to one process-wide object that holds the data of the agreement signing in
 * progress. Every AgreementSharedMemory instance returns the same PendingAgreementInfo, so a value
 * written through one holder is seen through all of them. reset puts every field back to its
 * default.
 */
package agreement2

import javax.inject.Inject
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import com.caldano.gritty.repository.models.PendingAgreementSignature

class AgreementSharedMemory @Inject constructor() {

    init {
        logCreate()
    }

    fun getPendingAgreementInfo(): PendingAgreementInfo {
        logDebug()
        return PendingAgreementInfo
    }

    /**
     * As a Kotlin object it has a single instance, created on first access, which is when its init
     * runs.
     */
    object PendingAgreementInfo {

        init {
            logCreate()
        }

        private const val DEFAULT_SIGNATURE_FILE = "MT_signature.png"

        var signed: Boolean = false
        /**
         * Callers can add to or remove from the list, but only reset can replace it.
         */
        var pendingSignatures: MutableList<PendingAgreementSignature> = ArrayList()
            private set
        var pageCount: Int = 0
        var customerId: String = "0"
        var productId: String = "0"
        var cartId: String = "0"
        var signatureDate: String = "0"
        var currentAgreementIndex: Int = 0
        var agreementCount: Int = 0
        var agreementId: String = ""
        var pageSize: String = "0"
        var totalCount: String = "0"

        /**
         * pendingSignatures gets a new list instead of being cleared, so a reference taken before
         * reset keeps its old entries.
         */
        fun reset() {
            logDebug()
            signed = false
            pendingSignatures = ArrayList()
            pageCount = 0
            customerId = "0"
            productId = "0"
            cartId = "0"
            signatureDate = "0"
            currentAgreementIndex = 0
            agreementCount = 0
            agreementId = ""
            pageSize = "0"
            totalCount = "0"
        }
    }
}
