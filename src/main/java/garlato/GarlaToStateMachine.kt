/*
 * Turns survey actions into database writes. Submit-review and skip-review actions store the
 * reviewed flag for a reservation on the IO dispatcher, and a single-row update moves the shared
 * state holder to DismissDialogState. Rating submissions are only logged.
 */
package garlato

import com.caldano.gritty.room.AppDatabase
import app.repository.AccountRepository
import app.core.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.tracing.Logger
import javax.inject.Inject

/**
 * The business logic layer. Contains the logic of the customer survey.
 */
class GarlaToStateMachine @Inject constructor(
    private val stateCallback: SurveyStateHolder,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val roomDatabase: AppDatabase,
) {


    private fun saveSurveyDetailsToDb(
        reservationId: Int,
        surveyReviewed: Boolean,
    ) {
        Logger.logEntry()

        // Runs asynchronously in the injected scope, so onAction returns before the write ends and
        // the state is set from the IO coroutine.
        coroutineScope.launch(dispatcher.ioDispatcher) {
            val result = roomDatabase.garlaToDao()
                .updateSurveyCompleted(reservationId, surveyReviewed)

            // Exactly one updated row means the survey was stored
            if (result == 1) {
                Logger.logDetail { "GarlaToDetails successfully saved to Db" }
                stateCallback.state = SurveyState.DismissDialogState
            } else {
                // On zero or several updated rows the state is left as it was, so the dialog stays
                // open.
                Logger.logWarning { "GarlaToDetails not saved to Db" }
            }
        }
    }

    fun onAction(action: SurveyAction) {
        Logger.logEntry()

        when (action) {
            is SurveyAction.SubmitRating -> {
                Logger.logDetail { "GarlaToAction.SubmitRating, rating=${action.rating}" }
            }

            is SurveyAction.SubmitReview -> {
                Logger.logDetail { "GarlaToAction.SubmitReview" }
                saveSurveyDetailsToDb(action.reservation.id.toInt(), action.isSurveyReviewed)
            }

            is SurveyAction.SkipReview -> {
                // Shares the submit path; only the action's isSurveyReviewed flag differs.
                Logger.logDetail { "GarlaToAction.SkipReview" }
                saveSurveyDetailsToDb(action.reservation.id.toInt(), action.isSurveyReviewed)
            }
        }
    }
}
