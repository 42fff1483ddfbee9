package app.ui

import app.checkin.action.LaunchDialog
import app.core.isWithinLast30Days
import app.core.isWithinLast7Days
import app.notification.GarlaToDao
import app.notification.GarlaToEntity
import app.notification.RoomHelper
import app.tabs.SettingsHolder
import app.tracing.Logger
import com.caldano.gritty.repository.models.Reservation

object GarlaToUtil {
    init {
        Logger.staticLogCreated()
    }
    /**
     *  Checks the survey time against the prompt frequency from the user's settings.
     *  Returns true when the user should not be prompted yet.
     *
     * @param settingsHolder User's settings
     */
    private fun shouldShowSurvey(settingsHolder: SettingsHolder, surveyTime: Long, instrClassComboExists: Boolean): Boolean {
        Logger.staticLogEnter()
        // True means "don't prompt". An unrecognized frequency returns true, so the caller never
        // queues the dialog for it.
        return when (settingsHolder.userSettings.selectedPromptFrequency) {
            "ONCE_A_WEEK", "DEFAULT" -> { isWithinLast7Days(surveyTime) }
            "AFTER_EVERY_CLASS" -> { !instrClassComboExists }
            "ONCE_A_MONTH" -> { isWithinLast30Days(surveyTime) }
            else -> {true}
        }
    }


    /**
     *  Queues the Customer Survey dialog for the reservation's instructor and class combination:
     *  right away when the combination is new, otherwise based on the user's saved settings
     *
     * @param garlaToDao: DAO to communicate with the local database
     * @param reservation: The reservation in whose context the CSAT dialog has to be shown
     * @param settingsHolder User's settings
     * @param eventQueue: queue that receives the CSAT dialog event
     */
    suspend fun handleForInstrAndClassCombination(
        garlaToDao: GarlaToDao,
        reservation: Reservation,
        settingsHolder: SettingsHolder,
        eventQueue: ArrayDeque<LaunchDialog>) {
        Logger.staticLogEnter()
        // Requires at least one instructor. An empty list throws here before anything is saved or
        // queued.
        val instructorId = reservation.scheduledClass.instructors[0].id.toInt()
        // A class with no class type is stored and looked up under id 0, so all such classes share
        // one combination per instructor.
        val classId = reservation.scheduledClass.classType?.id?.toInt() ?: 0
        val survey = RoomHelper.getSurveyByClassAndInstructor(garlaToDao, instructorId, classId)
        // A new combination skips the survey-enabled check and is always saved and queued.
        if (survey == null) {
            Logger.staticLog(null, NewComboDialogLog)
            insertSurveyAndQueueCSATDialog(garlaToDao, reservation, eventQueue)
        }
        else {
            Logger.staticLog(null, InstructorComboExistsLog)
            // Passes true because a stored row was found. This only changes the outcome for
            // "AFTER_EVERY_CLASS".
            showSurveyIfEligible(settingsHolder, eventQueue, survey, reservation, true, garlaToDao)
        }
    }

    /**
     * Log messages are lambda objects so the string is only built if the logger calls invoke.
     */
    private object NewComboDialogLog : () -> String {
        override fun invoke(): String {
            return "Instructor & Class combination is new so need to show the CSAT dialog."
        }
    }

    private object InstructorComboExistsLog : () -> String {
        override fun invoke(): String {
            return "Instructor & Class combination exists in the database."
        }
    }

    /**
     *  Show the Customer Survey dialog (UI) based on the user's saved settings and time limit constraints
     *  for prompting them to enter the same.
     *
     * @param settingsHolder User's settings
     * @param eventQueue: queue that receives the CSAT dialog event
     * @param survey: stored survey for the instructor and class combination, if any
     * @param reservation: The reservation in whose context the CSAT dialog has to be shown
     * @param instrClassComboExists: Boolean that states whether a class type and instructor combination
     *                               already exists or not in the database
     * @param garlaToDao: DAO to communicate with the local database
     */

    suspend fun showSurveyIfEligible(
        settingsHolder: SettingsHolder,
        eventQueue: ArrayDeque<LaunchDialog>,
        survey: GarlaToEntity?,
        reservation: Reservation,
        instrClassComboExists: Boolean,
        garlaToDao: GarlaToDao
    ){
        Logger.staticLogEnter()
        // When surveys are disabled, nothing is saved and nothing is queued.
        if (settingsHolder.userSettings.isInAppReviewPromptEnabled()) {
            // A null survey gives false, which means the dialog is shown. Only a stored survey
            // inside its frequency window suppresses it.
            val showSurvey: Boolean = survey?.let {
                shouldShowSurvey(
                    settingsHolder,
                    it.surveyDateTime,
                    instrClassComboExists
                )
            } ?: false
            // shouldShowSurvey returning true suppresses the dialog, so the check is negated here.
            if (!showSurvey) {
                Logger.staticLog(null,ShowDialogLog)
                // Saving comes before queueing, so the stored survey time resets the frequency
                // window for the next check.
                insertSurveyAndQueueCSATDialog(
                    garlaToDao,
                    reservation,
                    eventQueue
                )
            } else {
                Logger.staticLog(null,CannotRateLog)
            }
        } else {
            Logger.staticLog(null,ReviewPromptsDisabledLog)
        }
    }
    private object ShowDialogLog : () -> String {
        override fun invoke(): String {
            return "Show CSAT dialog"
        }
    }

    private object CannotRateLog : () -> String {
        override fun invoke(): String {
            return "User cannot rate when reservation is within the selected prompted frequency"
        }
    }

    private object ReviewPromptsDisabledLog : () -> String {
        override fun invoke(): String {
            return "InAppReviewPromptsDisabled"
        }
    }

    private object QueueDialogLog : () -> String {
        override fun invoke(): String {
            return "Show CSAT dialog"
        }
    }

    /**
     * Saves the reservation's survey to the local database and queues the CSAT dialog
     *
     * @param garlaToDao: DAO to communicate with the local database
     * @param reservation: The reservation in whose context the CSAT dialog has to be shown
     * @param eventQueue: queue that receives the CSAT dialog event
     */
    suspend fun insertSurveyAndQueueCSATDialog(
        garlaToDao: GarlaToDao,
        reservation: Reservation,
        eventQueue: ArrayDeque<LaunchDialog>){
            Logger.staticLogEnter()
            // Saves first, so a failed save throws before the dialog is queued.
            RoomHelper.saveGarlaTo(garlaToDao, reservation)
            Logger.staticLog(null,QueueDialogLog)
            // Only appends to the queue. Whoever drains the queue decides when the dialog actually
            // shows.
            eventQueue.add(LaunchDialog.CSATDialog(reservation))
        }
}
