package app.account

/**
 * The update method takes a ConfigState, not a PasswordChangeState.
 */
interface ChangePasswordView {
    fun update(state: ConfigState)
}
