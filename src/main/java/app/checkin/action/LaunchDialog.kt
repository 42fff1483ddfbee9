/*
 * Lists the dialogs that can be queued at launch as a sealed hierarchy, so a when over
 * LaunchDialog must cover every case.
 */
package app.checkin.action

import com.caldano.gritty.repository.models.Reservation

sealed class LaunchDialog {
    data class Yir(val url: String): LaunchDialog()
    object BirthdayDialog: LaunchDialog()
    object SmsDialog: LaunchDialog()
    object PeriodicReminder: LaunchDialog()
    object WidgetNotificationDialog: LaunchDialog()
    data class CSATDialog(val reservation: Reservation) : LaunchDialog()
}
