/*
 * Holds the request to sign an agreement asynchronously, identified by a purchase agreement
 * signature id and carrying its signature body. Equality and hashing cover both properties, so
 * identical requests compare equal. Unlike AgreementAction, the base class here logs nothing, so
 * each instance logs its creation once.
 */
package agreement

import app.tracing.Logger
import com.caldano.gritty.repository.models.AsyncAgreementSignatureBody

sealed class AsyncAgreementAction constructor() {

    /**
     * Sign an agreement.
     */
    class AsyncSignAgreement(
        val purchaseAgreementSignatureId: String,
        val signingBody: AsyncAgreementSignatureBody
    ) : AsyncAgreementAction() {

        init {
            Logger.instance.logCreated()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AsyncSignAgreement) return false

            if (purchaseAgreementSignatureId != other.purchaseAgreementSignatureId) return false
            if (signingBody != other.signingBody) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two hashes with multiplier 31, over the same fields that equals checks.
            var result = purchaseAgreementSignatureId.hashCode()
            result = 31 * result + signingBody.hashCode()
            return result
        }

        override fun toString(): String {
            return "SignAgreement(purchaseAgreementSignatureId=$purchaseAgreementSignatureId, signingBody=$signingBody)"
        }
    }
}
