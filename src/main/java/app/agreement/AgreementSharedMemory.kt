package app.agreement

import javax.inject.Inject
import javax.inject.Singleton
import app.tracing.Logger
import com.caldano.gritty.repository.models.AsyncAgreement

/** One for the app: the agreement screens and the signature pad read the list that the first of them stores. */
@Singleton
class AgreementSharedMemory @Inject constructor() {

    init {
        Logger.logCreate()
    }

    var agreements: List<AsyncAgreement> = emptyList()
    var index: Int = 0

    /**
     * Throws IndexOutOfBounds while agreements is empty, for example right after reset.
     */
    val currentAgreement: AsyncAgreement
        get() = agreements[index]

    fun reset() {
        Logger.logProvide()
        signatureInProgress = false
        agreements = emptyList()
        index = 0
    }

    companion object {
        /**
         * Shared across all instances, so it survives recreation of the object holding the
         * agreements.
         */
        var signatureInProgress: Boolean = false
    }
}
