package app.account

import android.net.Uri

/**
 * Actions of the profile image dialog sent to ProfileImageStateMachine.submit.
 */
sealed class ProfileImageAction {
    /**
     * Uploads the image picked from the gallery.
     */
    data class SUBMIT(val uri: Uri) : ProfileImageAction()
}
