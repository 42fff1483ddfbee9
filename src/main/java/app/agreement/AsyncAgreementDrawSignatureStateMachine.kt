/*
 * Turns a sign action into a collection of the repository's signing flow. Each ApiState emission
 * is mapped to an AsyncSignResult and passed to the injected callback. Only one signing collection
 * is active at a time, because a new request cancels the previous job. The collection runs in the
 * injected scope.
 */
package app.agreement

import javax.inject.Inject
import agreement.AsyncSignResult
import agreement.AsyncAgreementAction
import agreement.AsyncSignCallback
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AgreementRepository
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.AsyncAgreementSignatureBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AsyncAgreementDrawSignatureStateMachine @Inject constructor(
    private val agreementRepository: AgreementRepository,
    private val stateCallback: AsyncSignCallback,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) {

    init {
        Logger.logCreate()
    }

    private fun signAgreement(purchaseAgreementSignatureId: String, body: AsyncAgreementSignatureBody) {
        Logger.logProvide { "purchaseAgreementSignatureId=$purchaseAgreementSignatureId" }
        // A repeat submit replaces the earlier request, so a cancelled flow stops reporting to the
        // callback.
        signingJob?.cancel()
        signingJob = agreementRepository.signAsyncAgreement(purchaseAgreementSignatureId, body)
            .onEach { agreementSignature ->
                Logger.logPlain { "onEach: agreementSigningFlowCollection agreementSignature=$agreementSignature" }
                // Loading maps to Pending, Success to Completed, and Error to a MessageResult that
                // carries user-facing text.
                when (agreementSignature) {
                    is ApiState.Loading -> {
                        Logger.logPlain { "ApiState.Loading" }
                        stateCallback.onResult(AsyncSignResult.Pending)
                    }
                    is ApiState.Success -> {
                        Logger.logPlain { "ApiState.Success" }

                        stateCallback.onResult(AsyncSignResult.Completed)
                    }
                    is ApiState.Error -> {
                        Logger.logPlain { "ApiState.Error" }

                        // The throwable is turned into a displayable string by ErrorStrings.
                        stateCallback.onResult(AsyncSignResult.MessageResult(ErrorStrings.getExceptionMessage(agreementSignature.throwable)))
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    fun onAction(action: AsyncAgreementAction) {
        Logger.logProvide()
        when (action) {
            is AsyncAgreementAction.AsyncSignAgreement -> {
                Logger.logPlain { "AsyncAgreementActions.SignAgreement" }
                signAgreement(action.purchaseAgreementSignatureId, action.signingBody)
            }
        }
    }

    /**
     * Null until the first sign action. After that it holds the latest collection, even once that
     * collection has finished.
     */
    private var signingJob: Job? = null
}
