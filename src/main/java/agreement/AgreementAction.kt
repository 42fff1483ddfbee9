/*
 * Models the two requests the agreement flow can make: loading one page of agreements for a
 * customer, product and card, or signing one agreement with a signature body. Each subclass is a
 * value type whose equals and hashCode cover every constructor property, so two requests built
 * from the same arguments compare equal and hash alike.
 */
package agreement

import app.tracing.Logger
import com.caldano.gritty.repository.models.AgreementSignatureBody

sealed class AgreementAction constructor() {

    /**
     * This block runs before each subclass's own init block, so creating a LoadAgreement or
     * SignAgreement logs its creation twice.
     */
    init {
        Logger.instance.logCreated()
    }

    /**
     * Loads the agreement.
     */
    class LoadAgreement(val customerId: String, val productId: String, val cardId: String, val page: Int, val isInitialLoad: Boolean = false) : AgreementAction() {

        init {
            Logger.instance.logCreated()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadAgreement) return false

            if (customerId != other.customerId) return false
            if (productId != other.productId) return false
            if (cardId != other.cardId) return false
            if (page != other.page) return false
            if (isInitialLoad != other.isInitialLoad) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds each property in order with multiplier 31, and isInitialLoad adds 1 or 0,
            // which keeps the hash consistent with equals.
            var result = customerId.hashCode()
            result = 31 * result + productId.hashCode()
            result = 31 * result + cardId.hashCode()
            result = 31 * result + page.hashCode()
            result = 31 * result + (if (isInitialLoad) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "LoadAgreement(customerId=$customerId, productId=$productId, cardId=$cardId, page=$page, isInitialLoad=$isInitialLoad)"
        }
    }

    /**
     * Sign an agreement.
     */
    class SignAgreement(val agreementId: String, val signingBody: AgreementSignatureBody) : AgreementAction() {

        init {
            Logger.instance.logCreated()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignAgreement) return false

            if (agreementId != other.agreementId) return false
            if (signingBody != other.signingBody) return false

            return true
        }

        override fun hashCode(): Int {
            // With an agreementId hash of 2 and a signingBody hash of 5, the result is 31 * 2 + 5
            // = 67.
            var result = agreementId.hashCode()
            result = 31 * result + signingBody.hashCode()
            return result
        }

        override fun toString(): String {
            return "SignAgreement(agreementId=$agreementId, signingBody=$signingBody)"
        }
    }
}
