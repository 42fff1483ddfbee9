/*
 * Declares one callback that receives a HomeState event through onProfileEvent.
 */
package app.account

interface ProfileListener {
    fun onProfileEvent(event: HomeState)
}
