/*
 * Turns a SignAgreement action into a sign request on the repository and relays each API state it
 * emits to the callback as an agreement result. onAction filters the actions, and signAgreement
 * starts collecting the repository flow in the injected scope. Loading maps to Loading, Success to
 * Dismissed, and Error to Idle followed by a Message. The only state held is the current
 * collection job, and starting a new sign request cancels the collection of the previous one.
 */
package agreement2

import javax.inject.Inject
import agreement.AgreementAction
import agreement.AgreementCallback
import agreement.AgreementResult
import analytics.AnalyticsTracker
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AgreementRepository
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logError
import app.tracing.Logger.logInfo
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.AgreementSignatureBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AgreementDrawSignatureStateMachine @Inject constructor(
    private val agreementRepository: AgreementRepository,
    private val stateCallback: AgreementCallback,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: AnalyticsTracker,
) {

    init {
        logCreate()
    }

    /**
     * Holds the collection of the latest sign request so the next call can cancel it; it stays
     * null until the first sign.
     */
    private var agreementSignJob: Job? = null

    private fun signAgreement(agreementId: String, body: AgreementSignatureBody) {
        logDebug { "agreementId=$agreementId" }

        // Cancel any previous sign job...
        agreementSignJob?.cancel()

        // flowOn comes after onEach, so both the repository flow and the callback calls below run
        // on the IO dispatcher. launchIn returns the Job without suspending.
        agreementSignJob = agreementRepository.signAgreement(agreementId, body)
            .onEach { agreementSignature ->
                logInfo { "onEach: agreementSigningFlowCollection agreementSignature=$agreementSignature" }
                when (agreementSignature) {
                    is ApiState.Loading -> {
                        logInfo { "ApiState.Loading" }
                        stateCallback.onResult(AgreementResult.Loading)
                    }
                    is ApiState.Success -> {
                        logInfo { "ApiState.Success" }
                        stateCallback.onResult(AgreementResult.Dismissed)
                    }
                    is ApiState.Error -> {
                        logInfo { "ApiState.Error" }
                        // The callback always gets Idle before the Message, whose text is derived
                        // from the throwable of the error state.
                        stateCallback.onResult(AgreementResult.Idle)
                        stateCallback.onResult(AgreementResult.Message(ErrorStrings.getExceptionMessage(agreementSignature.throwable)))
                    }
                }
            }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
    }

    fun onAction(action: AgreementAction) {
        logDebug()
        // Only SignAgreement starts work; any other action is logged as an error and nothing else
        // happens.
        if (action is AgreementAction.SignAgreement) {
            logInfo { "AgreementActions.SignAgreement" }
            action.let {
                signAgreement(it.agreementId, it.signingBody)
            }
        } else {
            logError { "Unexpected AgreementActions->$action" }
        }
    }
}
