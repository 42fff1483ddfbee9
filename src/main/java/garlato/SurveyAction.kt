/*
 * Each action is a data class, so two actions with equal fields compare equal, and every instance
 * logs its creation. The fragment sends SkipReview with false and SubmitReview with true.
 */
package garlato

import app.tracing.Logger
import com.caldano.gritty.repository.models.Reservation

/**
 * These are the inputs passed to GarlaToStateMachine.onAction from the survey sheet.
 */
sealed class SurveyAction() {
    data class SkipReview(
        val reservation: Reservation,
        val isSurveyReviewed: Boolean
    ) : SurveyAction() {
        init {
            Logger.logCreate()
        }
    }

    data class SubmitReview(
        val reservation: Reservation,
        val isSurveyReviewed: Boolean
    ) : SurveyAction() {
        init {
            Logger.logCreate()
        }
    }

    data class SubmitRating(val rating: Int) : SurveyAction() {
        init {
            Logger.logCreate()
        }
    }
}
