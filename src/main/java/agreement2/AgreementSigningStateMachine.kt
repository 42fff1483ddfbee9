/*
 * Loads pages of agreements for a customer, card and product in answer to LoadAgreement actions
 * and reports progress to the callback. onAction checks the requested page against the
 * repository's totalPages, converts the ids to Int and calls retrieveAgreements. That method
 * cancels any running retrieval and collects the repository flow in the injected scope. Loading
 * maps to Loading, Success to Success carrying the model, and Error to Idle followed by a Message.
 */
package agreement2

import javax.inject.Inject
import agreement.AgreementAction
import agreement.AgreementCallback
import agreement.AgreementResult
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AgreementRepository
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logError
import app.tracing.Logger.logInfo
import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AgreementSigningStateMachine @Inject constructor(
    private val agreementRepository: AgreementRepository,
    private val stateCallback: AgreementCallback,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) {

    init {
        logCreate()
    }

    /**
     * Holds the latest retrieval so the next request can cancel it. Only one page load is
     * collected at a time.
     */
    private var retrieveJob: Job? = null

    /**
     * Retrieve list of agreements
     */
    private fun retrieveAgreements(page: Int, customerId: Int, cardId: Int, productId: Int) {
        logDebug()
        retrieveJob?.cancel()
        // flowOn comes after onEach, so the callback calls below also run on the IO dispatcher.
        retrieveJob = agreementRepository.getAgreements(page, customerId, cardId, productId)
            .onEach { agreementList ->
                logInfo { "onEach: agreementsRetrievalFlowCollection agreementList=$agreementList" }
                when (agreementList) {
                    is ApiState.Loading -> {
                        logInfo { "ApiState.Loading" }
                        stateCallback.onResult(AgreementResult.Loading)
                    }
                    is ApiState.Success -> {
                        logInfo { "ApiState.Success. page=$page, totalPages=${agreementRepository.totalPages}" }
                        stateCallback.onResult(AgreementResult.Success(agreementList.model))
                    }
                    is ApiState.Error -> {
                        logInfo { "ApiState.Error" }
                        // The callback receives Idle before the Message built from the throwable.
                        stateCallback.onResult(AgreementResult.Idle)
                        stateCallback.onResult(AgreementResult.Message(ErrorStrings.getExceptionMessage(agreementList.throwable)))
                    }
                }
            }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
    }

    fun onAction(action: AgreementAction) {
        logDebug()
        if (action is AgreementAction.LoadAgreement) {
            logInfo { "AgreementActions.LoadAgreement" }
            // Fetch agreements on the initial load or for any page up to the total pages.
            if (action.isInitialLoad || action.page <= agreementRepository.totalPages) {
                action.let {
                    // toInt throws NumberFormatException for a non-numeric id such as "", and that
                    // exception leaves onAction before any request starts.
                    retrieveAgreements(it.page, it.customerId.toInt(), it.cardId.toInt(), it.productId.toInt())
                }
            }
        } else {
            logError { "Unexpected AgreementActions->$action" }
        }
    }
}
